/*
 * Room database over the device and device_params tables, at schema version 1 with no exported
 * schema; Room generates both DAO accessors.
 */
package com.obvozo.data.db

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.obvozo.data.model.db.DeviceDb
import com.obvozo.data.model.db.DeviceParamsDb

@Database(entities = [
    DeviceDb::class,
    DeviceParamsDb::class
], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao
    abstract fun deviceParamsDao(): DeviceParamsDao
}
