/*
 * Injects an AddUnitsFragment with its child-fragment dispatcher, through
 * DaggerFragment_MembersInjector, and an AddUnitsPresenter, through its own injectPresenter. Each
 * provider is read once per injectMembers call. AddUnitsPresenter needs no import because it
 * shares this package.
 */
package com.obvozo.presentation.ui.screens.units.add;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class AddUnitsFragment_MembersInjector implements MembersInjector<AddUnitsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AddUnitsPresenter> presenterProvider;

  public AddUnitsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddUnitsPresenter> presenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddUnitsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AddUnitsPresenter> presenterProvider) {
    return new AddUnitsFragment_MembersInjector(childFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddUnitsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes AddUnitsFragment.presenter directly, so that field must stay visible within this
   * package. Because the method is static, a caller holding a presenter can set it without a
   * provider.
   */
  public static void injectPresenter(
          AddUnitsFragment instance,
          AddUnitsPresenter presenter) {
    instance.presenter = presenter;
  }
}
