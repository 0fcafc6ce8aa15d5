/*
 * Injects a MainFragment in the same way as the login fragment: the child-fragment dispatcher goes
 * in through DaggerFragment's helper, then a MainPresenter is assigned straight to the presenter
 * field.
 */
package com.obvozo.presentation.ui.screens.main;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<MainPresenter> presenterProvider;

  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<MainPresenter> presenterProvider) {
    return new MainFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // The presenter is taken from presenterProvider at injection time, and injecting again
    // replaces the previous presenter reference.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Assigns a presenter the caller already holds without using the provider, and leaves the
   * fragment's child-fragment injector untouched.
   */
  public static void injectPresenter(MainFragment instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
