/*
 * Fills the injectable fields of an AuthRouterActivity from three stored providers. injectMembers
 * takes one value from each provider at call time and passes it to the member-injector helpers of
 * the parent classes: first the two fragment dispatchers, then the Navigator. Each injection asks
 * the providers again, so whether the activity gets a new or a shared object depends on how each
 * provider is scoped.
 */
package com.obvozo.presentation.ui.screens.login;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentation.navigator.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AuthRouterActivity_MembersInjector implements MembersInjector<AuthRouterActivity> {
  /**
   * Dispatcher for support-library fragments, kept apart from the platform android.app.Fragment
   * dispatcher below because the two fragment types have separate injectors.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  public AuthRouterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AuthRouterActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider) {
    return new AuthRouterActivity_MembersInjector(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, navigatorProvider);
  }

  /**
   * Each field goes through the static helper of the class whose injector handles it, not through
   * a direct assignment, so the activity is wired the same way as its base classes.
   */
  @Override
  public void injectMembers(AuthRouterActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }
}
