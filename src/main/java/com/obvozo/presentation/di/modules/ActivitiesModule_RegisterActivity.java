/*
 * Registers an injector for RegisterActivity. The @Binds @IntoMap method maps the RegisterActivity
 * class key to this subcomponent's builder among the AndroidInjector factories, letting
 * dagger.android inject that activity when it requests injection.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.register.RegisterActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_RegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivitiesModule_RegisterActivity {
  private ActivitiesModule_RegisterActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(RegisterActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisterActivity> {}
  }
}
