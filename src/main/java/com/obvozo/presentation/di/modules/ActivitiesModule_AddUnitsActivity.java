/*
 * Registers an injector for AddUnitsActivity. The @Binds @IntoMap method puts this subcomponent's
 * builder into the map of AndroidInjector factories under the AddUnitsActivity class key, so
 * dagger.android finds it when that activity requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.add.AddUnitsActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_AddUnitsActivity.AddUnitsActivitySubcomponent.class)
public abstract class ActivitiesModule_AddUnitsActivity {
  private ActivitiesModule_AddUnitsActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AddUnitsActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AddUnitsActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface AddUnitsActivitySubcomponent extends AndroidInjector<AddUnitsActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddUnitsActivity> {}
  }
}
