/*
 * Declares a Dagger subcomponent that injects SetupWifiActivity. It adds the subcomponent's
 * builder to the map of activity injector factories under the SetupWifiActivity key, so the
 * dagger.android activity injector can find it by class.
 */
package com.obvozo.presentation.di.modules;

import android.app.Activity;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.wifi.SetupWifiActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_SetupWifiActivity.SetupWifiActivitySubcomponent.class)

public abstract class ActivitiesModule_SetupWifiActivity {
    private ActivitiesModule_SetupWifiActivity() {}

    @PerActivity
    @Subcomponent

    public interface SetupWifiActivitySubcomponent extends AndroidInjector<SetupWifiActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SetupWifiActivity> {

        }
    }

    /**
     * Binds the builder as the map value; Dagger rejects the graph if another module contributes
     * the same ActivityKey.
     */
    @Binds
    @IntoMap
    @ActivityKey(SetupWifiActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SetupWifiActivitySubcomponent.Builder builder);
}
