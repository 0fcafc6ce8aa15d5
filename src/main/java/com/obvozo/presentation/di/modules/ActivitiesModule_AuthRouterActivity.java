/*
 * Registers an injector for AuthRouterActivity. The @Binds @IntoMap method maps the
 * AuthRouterActivity class key to this subcomponent's builder among the AndroidInjector factories,
 * so dagger.android can build a subcomponent and inject the activity.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.login.AuthRouterActivity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivitiesModule_AuthRouterActivity.AuthRouterActivitySubcomponent.class)
public abstract class ActivitiesModule_AuthRouterActivity {
  private ActivitiesModule_AuthRouterActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(AuthRouterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuthRouterActivitySubcomponent.Builder builder);

  @PerActivity
  @dagger.Subcomponent
  public interface AuthRouterActivitySubcomponent extends AndroidInjector<AuthRouterActivity> {
    @dagger.Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AuthRouterActivity> {}
  }
}
