/*
 * Fills the injectable fields of a RegisterActivity from three providers: two fragment-dispatching
 * injectors and a Navigator. The create method only wraps the constructor. Each injectMembers call
 * reads every provider once and passes the values to the setters in
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, so all three fields
 * are set by those shared injectors.
 */
package com.obvozo.presentation.ui.screens.register;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentation.navigator.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  /**
   * Supplies the dispatcher for support-library fragments, the android.support.v4.app.Fragment
   * type imported above.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the dispatcher for platform fragments; the type is written in full because the short
   * name Fragment already means the support type here.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  public RegisterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    return new RegisterActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Whether the activity receives a new or a shared object depends on how each provider is
    // bound, since get() is called afresh on every injection.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectNavigator(
            instance,
            navigatorProvider.get());
  }
}
