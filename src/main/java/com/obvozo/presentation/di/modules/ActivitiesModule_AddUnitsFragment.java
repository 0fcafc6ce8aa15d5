/*
 * Registers an injector for AddUnitsFragment. The @Binds @IntoMap method adds this subcomponent's
 * builder to the support-Fragment factory map under the AddUnitsFragment class key, which a
 * DispatchingAndroidInjector<Fragment> consults when that fragment requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_AddUnitsFragment.AddUnitsFragmentSubcomponent.class)
public abstract class ActivitiesModule_AddUnitsFragment {
  private ActivitiesModule_AddUnitsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddUnitsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AddUnitsFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface AddUnitsFragmentSubcomponent extends AndroidInjector<AddUnitsFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddUnitsFragment> {}
  }
}
