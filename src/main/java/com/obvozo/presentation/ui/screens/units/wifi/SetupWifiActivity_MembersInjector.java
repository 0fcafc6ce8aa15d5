/*
 * Fills the injectable members of a SetupWifiActivity from three providers that are stored at
 * construction and not read until injection. injectMembers calls get on each provider and passes
 * the values to the DaggerAppCompatActivity and BaseActivity injectors. The support and framework
 * fragment injectors are set first, then the navigator. Nothing else is shared between calls.
 */
package com.obvozo.presentation.ui.screens.units.wifi;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentation.navigator.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SetupWifiActivity_MembersInjector implements MembersInjector<SetupWifiActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  public SetupWifiActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the result typed only as the
   * MembersInjector interface.
   */
  public static MembersInjector<SetupWifiActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    return new SetupWifiActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SetupWifiActivity instance) {
    // Values are fetched at the moment of injection rather than in the constructor, so every
    // injectMembers call asks each provider again. The three calls run in this fixed order.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
