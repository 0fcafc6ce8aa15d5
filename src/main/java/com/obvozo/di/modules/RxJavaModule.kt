/*
 * Contributes an IAppLifecycleListener whose onCreate does nothing to the Dagger multibound set of
 * lifecycle listeners.
 */
package com.obvozo.di.modules

import android.content.Context

import com.obvozo.data.model.IAppLifecycleListener

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class RxJavaModule {

    /**
     * As a set entry, it adds to the listeners from other modules and does not replace them.
     */
    @Provides
    @IntoSet
    fun provideDbFlowAppLifecycleListener(): IAppLifecycleListener {
        return object : IAppLifecycleListener {
            // No-op listener
            override fun onCreate(context: Context) {

            }
        }
    }
}
