/*
 * Registers an injector for OutdoorAirQualityFragment. The @Binds @IntoMap method puts this
 * subcomponent's builder into the support-Fragment factory map under the OutdoorAirQualityFragment
 * class key, which a DispatchingAndroidInjector<Fragment> consults to build the subcomponent and
 * inject that fragment.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.outdoor.OutdoorAirQualityFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_OutdoorAirQualityFragment.OutdoorAirQualityFragmentSubcomponent.class)
public abstract class ActivitiesModule_OutdoorAirQualityFragment {
  private ActivitiesModule_OutdoorAirQualityFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(OutdoorAirQualityFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(OutdoorAirQualityFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface OutdoorAirQualityFragmentSubcomponent extends AndroidInjector<OutdoorAirQualityFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OutdoorAirQualityFragment> {}
  }
}
