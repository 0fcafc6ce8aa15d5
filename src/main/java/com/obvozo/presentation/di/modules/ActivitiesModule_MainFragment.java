/*
 * Registers an injector for MainFragment. The @Binds @IntoMap method adds this subcomponent's
 * builder to the support-Fragment factory map under the MainFragment class key, so a
 * DispatchingAndroidInjector<Fragment> can inject that fragment.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.main.MainFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_MainFragment.MainFragmentSubcomponent.class)
public abstract class ActivitiesModule_MainFragment {
  private ActivitiesModule_MainFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MainFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MainFragmentSubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
  }
}
