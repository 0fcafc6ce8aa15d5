/*
 * Registers an injector for MainActivity. The @Binds @IntoMap method stores this subcomponent's
 * builder in the AndroidInjector factory map keyed by the MainActivity class, so dagger.android
 * finds it when that activity requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.main.MainActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivitiesModule_MainActivity {
  private ActivitiesModule_MainActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MainActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
