/*
 * Sets the two injectable members of a RegisterFragment. The child-fragment dispatcher goes
 * through DaggerFragment_MembersInjector and the RegisterPresenter through this class's own
 * injectPresenter. Each provider is read once per injectMembers call.
 */
package com.obvozo.presentation.ui.screens.register;

import android.support.v4.app.Fragment;

import com.obvozo.presentatio.presenter.register.RegisterPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RegisterPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so RegisterFragment.presenter must stay visible within this
   * package; making it private stops this from compiling. Because it is static, it needs no
   * provider and can set a presenter the caller already holds.
   */
  public static void injectPresenter(
          RegisterFragment instance,
          RegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
