/*
 * Declares a Dagger subcomponent that injects UnitDetailsFragment. It binds the subcomponent's
 * builder into the multibound map of support-fragment injector factories under the
 * UnitDetailsFragment class key, so the support injector can resolve it.
 */
package com.obvozo.presentation.di.modules;

import android.support.v4.app.Fragment;

import com.obvozo.presentation.di.PerActivity;
import com.obvozo.presentation.ui.screens.units.details.UnitDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesModule_UnitDetailsFragment.UnitDetailsFragmentSubcomponent.class)
public abstract class ActivitiesModule_UnitDetailsFragment {
    private ActivitiesModule_UnitDetailsFragment() {}

    @PerActivity
    @Subcomponent
    public interface UnitDetailsFragmentSubcomponent extends AndroidInjector<UnitDetailsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UnitDetailsFragment> {

        }
    }

    /**
     * FragmentKey comes from the support package, so the entry is keyed by the support Fragment
     * type rather than the framework Fragment type.
     */
    @Binds
    @IntoMap
    @FragmentKey(UnitDetailsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(UnitDetailsFragmentSubcomponent.Builder builder);
}
