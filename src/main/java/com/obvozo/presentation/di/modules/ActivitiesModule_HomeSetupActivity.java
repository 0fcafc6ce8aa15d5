/*
 * Registers an injector for HomeSetupActivity. The @Binds @IntoMap method stores this
 * subcomponent's builder in the AndroidInjector factory map keyed by the HomeSetupActivity class,
 * which dagger.android reads when that activity requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.setup.HomeSetupActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_HomeSetupActivity.HomeSetupActivitySubcomponent.class)
public abstract class ActivitiesModule_HomeSetupActivity {
  private ActivitiesModule_HomeSetupActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(HomeSetupActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(HomeSetupActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface HomeSetupActivitySubcomponent extends AndroidInjector<HomeSetupActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomeSetupActivity> {}
  }
}
