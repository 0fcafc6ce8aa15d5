/*
 * Provides one Room database per application component, built from the application Context under
 * the file name "mila-db", and hands out its DAOs. It also supplies a lifecycle listener whose
 * onCreate does nothing.
 */
package com.obvozo.presentation.di.modules

import android.arch.persistence.room.Room
import android.content.Context

import com.obvozo.data.db.AppDatabase
import com.obvozo.data.db.DeviceDao
import com.obvozo.data.db.DeviceParamsDao
import com.obvozo.data.model.IAppLifecycleListener
import com.obvozo.presentation.di.ApplicationContext
import com.obvozo.presentation.di.PerApp

import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    @PerApp
    @Provides
    fun providesAppDatabase(@ApplicationContext context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, "mila-db").build()
    }

    @PerApp
    @Provides
    fun provideAppListener(): IAppLifecycleListener {
        return object : IAppLifecycleListener {
            // Nothing to do when the application starts
            override fun onCreate(context: Context) {}
        }
    }

    /**
     * DAO providers are unscoped, so each injection calls the getter again on the single scoped
     * database.
     */
    @Provides
    fun providesDeviceDao(database: AppDatabase): DeviceDao {
        return database.deviceDao()
    }

    @Provides
    fun providesDeviceParamsDao(database: AppDatabase): DeviceParamsDao {
        return database.deviceParamsDao()
    }
}
