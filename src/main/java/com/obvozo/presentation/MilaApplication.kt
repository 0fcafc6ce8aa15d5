/*
 * Application entry point that builds the Dagger application component lazily and returns it to
 * DaggerApplication as the injector. onCreate calls super first, then starts Crashlytics through
 * Fabric, then calls onCreate on every lifecycle listener the component provides, and finally
 * initialises Kotpref.
 */
package com.obvozo.presentation

import android.annotation.SuppressLint
import android.support.v7.app.AppCompatDelegate
import com.chibatching.kotpref.Kotpref
import com.crashlytics.android.Crashlytics
import com.obvozo.presentation.di.components.ApplicationComponent
import com.obvozo.presentation.di.components.DaggerApplicationComponent
import dagger.android.DaggerApplication
import io.fabric.sdk.android.Fabric

open class MilaApplication : DaggerApplication() {

    /**
     * Lazy, so the component is built on first access with this application as its context, and
     * one instance serves both the listeners and applicationInjector.
     */
    private val applicationComponent: ApplicationComponent by lazy {
        DaggerApplicationComponent
                .builder()
                .applicationContext(this)
                .build()
    }

    companion object {
        /**
         * Runs once, when the companion is initialised, so vector drawables from resources work in
         * compat code.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        triggerApplicationListeners()
        Kotpref.init(applicationContext)
    }

    private fun triggerApplicationListeners() {
        applicationComponent.applicationLifecycleListeners().forEach { it.onCreate(this) }
    }

    override fun applicationInjector(): ApplicationComponent {
        return applicationComponent
    }
}
