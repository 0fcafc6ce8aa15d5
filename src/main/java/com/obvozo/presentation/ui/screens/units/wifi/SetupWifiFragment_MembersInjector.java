/*
 * Injects a SetupWifiFragment by passing the value from its single provider to the DaggerFragment
 * injector as the child fragment injector.
 */
package com.obvozo.presentation.ui.screens.units.wifi;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SetupWifiFragment_MembersInjector implements MembersInjector<SetupWifiFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public SetupWifiFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<SetupWifiFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new SetupWifiFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(SetupWifiFragment instance) {
    // The provider is read here rather than in the constructor, so injecting the same fragment
    // twice calls get twice.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
