/*
 * Room DAO for the device_params table; unlike the device lookup, a missing mac gives an empty
 * Maybe, not an error.
 */
package com.obvozo.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.obvozo.data.model.db.DeviceParamsDb

import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface DeviceParamsDao {
    @Query("select * FROM device_params")
    fun getAllDeviceParams(): Single<List<DeviceParamsDb>>

    /**
     * Completes without a value when no row matches, so callers can fall back without catching an
     * error.
     */
    @Query("select * FROM device_params WHERE mac = :mac")
    fun getDeviceParams(mac: String): Maybe<DeviceParamsDb>

    /**
     * A row with a conflicting key is removed and the new one is inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateDevice(deviceParamsDb: DeviceParamsDb)

    @Update
    fun updateDevice(deviceParamsDb: DeviceParamsDb)

    @Delete
    fun deleteDevice(deviceParamsDb: DeviceParamsDb)

    @Query("delete FROM device_params")
    fun deleteAll()
}
