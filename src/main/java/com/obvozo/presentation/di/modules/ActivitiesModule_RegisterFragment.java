/*
 * Declares a Dagger subcomponent that injects a RegisterFragment. It binds that subcomponent's
 * builder into the multibound map of support-fragment injector factories, keyed by the
 * RegisterFragment class, so the dagger.android lookup can find the injector for that fragment.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.register.RegisterFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_RegisterFragment.RegisterFragmentSubcomponent.class)
public abstract class ActivitiesModule_RegisterFragment {
    private ActivitiesModule_RegisterFragment() {}

    @PerActivity
    @Subcomponent
    public interface RegisterFragmentSubcomponent extends AndroidInjector<RegisterFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegisterFragment> {

        }
    }

    @Binds
    @IntoMap
    @FragmentKey(RegisterFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(RegisterFragmentSubcomponent.Builder builder);
}
