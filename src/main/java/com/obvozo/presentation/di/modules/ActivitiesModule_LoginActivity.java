/*
 * Registers an injector for LoginActivity. The @Binds @IntoMap method maps the LoginActivity class
 * key to this subcomponent's builder among the AndroidInjector factories, so dagger.android can
 * inject that activity when it asks.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.login.sign_in.LoginActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_LoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivitiesModule_LoginActivity {
  private ActivitiesModule_LoginActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(LoginActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
