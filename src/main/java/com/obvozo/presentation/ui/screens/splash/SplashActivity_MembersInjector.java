/*
 * Fills a SplashActivity from four providers: support and platform fragment dispatchers, a
 * Navigator and a SplashPresenter. injectMembers first delegates the three base-class fields to
 * DaggerAppCompatActivity_MembersInjector and BaseActivity_MembersInjector, then sets the
 * presenter with its own injectPresenter. The calls run in that fixed order, and every provider is
 * read exactly once per call. The create method only forwards its arguments to the constructor.
 */
package com.obvozo.presentation.ui.screens.splash;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.base.BaseActivity_MembersInjector;
import com.obvozo.presentatio.presenter.splash.SplashPresenter;
import com.obvozo.presentation.navigator.Navigator;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Platform android.app.Fragment dispatcher, written in full because Fragment alone names the
   * support-library type in this file.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Only provider in this class whose value lands in a field declared by SplashActivity rather
   * than by a base class.
   */
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SplashPresenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        navigatorProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
        instance, frameworkFragmentInjectorProvider.get());
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The presenter goes through this class's own setter, while the three values above go to
    // fields owned by the base-class injectors.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A direct field write, so SplashActivity.presenter must remain non-private and reachable from
   * this package.
   */
  public static void injectPresenter(
          SplashActivity instance,
          SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
