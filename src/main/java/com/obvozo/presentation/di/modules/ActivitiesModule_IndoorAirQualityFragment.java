/*
 * Registers an injector for IndoorAirQualityFragment. The @Binds @IntoMap method adds this
 * subcomponent's builder to the support-Fragment factory map under the IndoorAirQualityFragment
 * class key, so a DispatchingAndroidInjector<Fragment> can create the subcomponent and inject that
 * fragment.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.indoor.IndoorAirQualityFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_IndoorAirQualityFragment.IndoorAirQualityFragmentSubcomponent.class)
public abstract class ActivitiesModule_IndoorAirQualityFragment {
  private ActivitiesModule_IndoorAirQualityFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(IndoorAirQualityFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(IndoorAirQualityFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface IndoorAirQualityFragmentSubcomponent extends AndroidInjector<IndoorAirQualityFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IndoorAirQualityFragment> {}
  }
}
