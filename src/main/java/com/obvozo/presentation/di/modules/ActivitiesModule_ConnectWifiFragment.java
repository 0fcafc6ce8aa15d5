/*
 * Registers an injector for SetupWifiFragment. The @Binds @IntoMap method adds this subcomponent's
 * builder to the support-Fragment factory map under the SetupWifiFragment class key, so the
 * dispatching fragment injector can inject that fragment.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_ConnectWifiFragment.SetupWifiFragmentSubcomponent.class)
public abstract class ActivitiesModule_ConnectWifiFragment {
  private ActivitiesModule_ConnectWifiFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SetupWifiFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SetupWifiFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface SetupWifiFragmentSubcomponent extends AndroidInjector<SetupWifiFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SetupWifiFragment> {}
  }
}
