/*
 * Declares a Dagger subcomponent that injects SplashActivity. It registers the subcomponent's
 * builder in the activity injector factory map under the SplashActivity class key, so
 * dagger.android can resolve the injector when that activity is injected.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.splash.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_SplashActivity.SplashActivitySubcomponent.class)

public abstract class ActivitiesModule_SplashActivity {
    /**
     * The private constructor keeps the module from being instantiated; Dagger reads only its
     * abstract declarations.
     */
    private ActivitiesModule_SplashActivity() {}

    @PerActivity
    @Subcomponent

    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {

        }
    }

    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SplashActivitySubcomponent.Builder builder);
}
