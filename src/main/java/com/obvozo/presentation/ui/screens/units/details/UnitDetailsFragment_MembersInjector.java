/*
 * A Dagger members injector for UnitDetailsFragment. injectMembers fetches a child-fragment
 * DispatchingAndroidInjector and a UnitDetailsPresenter from its providers and writes them into
 * the fragment. The first goes through DaggerFragment_MembersInjector, so the base class's field
 * is filled before the fragment's own.
 */
package com.obvozo.presentation.ui.screens.units.details;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Child fragment injector first, then the presenter.
 */
public final class UnitDetailsFragment_MembersInjector
    implements MembersInjector<UnitDetailsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<UnitDetailsPresenter> unitDetailsPresenterProvider;

  public UnitDetailsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UnitDetailsPresenter> unitDetailsPresenterProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.unitDetailsPresenterProvider = unitDetailsPresenterProvider;
  }

  public static MembersInjector<UnitDetailsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<UnitDetailsPresenter> unitDetailsPresenterProvider) {
    return new UnitDetailsFragment_MembersInjector(
        childFragmentInjectorProvider, unitDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(UnitDetailsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(
        instance, childFragmentInjectorProvider.get());
    // Each call asks the provider again, so whether fragments share a presenter depends on that
    // provider's scope.
    injectUnitDetailsPresenter(instance, unitDetailsPresenterProvider.get());
  }

  public static void injectUnitDetailsPresenter(
      UnitDetailsFragment instance, UnitDetailsPresenter unitDetailsPresenter) {
    // This is a direct field write, so unitDetailsPresenter must be visible from this package, and
    // a second injection overwrites it.
    instance.unitDetailsPresenter = unitDetailsPresenter;
  }
}
