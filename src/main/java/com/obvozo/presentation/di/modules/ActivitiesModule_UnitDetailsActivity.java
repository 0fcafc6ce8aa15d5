/*
 * Declares a Dagger subcomponent that injects UnitDetailsActivity. It adds the subcomponent's
 * builder to the activity injector factory map under the UnitDetailsActivity class key, so
 * dagger.android can locate the matching injector for that activity.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_UnitDetailsActivity.UnitDetailsActivitySubcomponent.class)

public abstract class ActivitiesModule_UnitDetailsActivity {
    private ActivitiesModule_UnitDetailsActivity() {}

    @PerActivity
    @Subcomponent

    public interface UnitDetailsActivitySubcomponent extends AndroidInjector<UnitDetailsActivity> {

        /**
         * The builder receives the UnitDetailsActivity instance to inject before it builds the
         * subcomponent. Its body is empty because AndroidInjector.Builder supplies those methods.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UnitDetailsActivity> {

        }
    }

    @Binds
    @IntoMap
    @ActivityKey(UnitDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(UnitDetailsActivitySubcomponent.Builder builder);
}
