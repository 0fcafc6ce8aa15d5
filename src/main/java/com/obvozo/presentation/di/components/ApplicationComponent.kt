/*
 * Root Dagger graph for the application, built from six modules and scoped @PerApp, so bindings
 * with that scope are created once per component. The builder takes the application Context before
 * build(); DatabaseModule needs it to create Room. Through AndroidInjector it injects
 * MilaApplication, it injects BaseActivity directly, and it exposes a set of lifecycle listeners.
 */
package com.obvozo.presentation.di.components

import android.content.Context

import com.obvozo.data.model.IAppLifecycleListener
import com.obvozo.di.modules.BuildTypeModule
import com.obvozo.presentatio.base.BaseActivity
import com.obvozo.presentation.MilaApplication
import com.obvozo.presentation.di.ApplicationContext
import com.obvozo.presentation.di.PerApp
import com.obvozo.presentation.di.modules.ActivitiesModule
import com.obvozo.presentation.di.modules.ApplicationModule
import com.obvozo.presentation.di.modules.DatabaseModule
import com.obvozo.presentation.di.modules.NetworkModule
import com.obvozo.presentation.di.modules.RepositoriesModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector

@PerApp
@Component(modules = [
    ApplicationModule::class,
    BuildTypeModule::class,
    NetworkModule::class,
    ActivitiesModule::class,
    RepositoriesModule::class,
    DatabaseModule::class
])
interface ApplicationComponent : AndroidInjector<MilaApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun applicationContext(@ApplicationContext context: Context): Builder

        fun build(): ApplicationComponent
    }

    fun inject(baseActivity: BaseActivity)

    fun applicationLifecycleListeners(): Set<IAppLifecycleListener>
}
