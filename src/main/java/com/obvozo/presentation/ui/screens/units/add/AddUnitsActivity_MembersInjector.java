/*
 * Fills an AddUnitsActivity with its support and platform fragment dispatchers and a Navigator.
 * injectMembers reads each provider once and hands the values to the base-class injectors,
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, so no setter for an
 * AddUnitsActivity field appears in this class. The create method is a plain wrapper around the
 * constructor.
 */
package com.obvozo.presentation.ui.screens.units.add;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentation.navigator.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AddUnitsActivity_MembersInjector implements MembersInjector<AddUnitsActivity> {
  /**
   * Dispatcher for android.support.v4.app.Fragment children, matching the short Fragment import.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Dispatcher for platform fragments; the full name separates it from the support type imported
   * as Fragment.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  public AddUnitsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AddUnitsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    return new AddUnitsActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(AddUnitsActivity instance) {
    // get() runs on every injection, so each call may yield a new or a shared object, depending on
    // how the provider is bound.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectNavigator(
            instance,
            navigatorProvider.get());
  }
}
