/*
 * Room DAO for the device table, keyed by mac: reads come back as RxJava Singles, while writes run
 * synchronously on the caller's thread.
 */
package com.obvozo.data.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Delete
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update

import com.obvozo.data.model.db.DeviceDb

import io.reactivex.Single

@Dao
interface DeviceDao {
    @Query("select * from device")
    fun getAllDevices(): Single<List<DeviceDb>>

    /**
     * When no row has this mac, Room makes the Single fail with EmptyResultSetException instead of
     * emitting a value.
     */
    @Query("select * FROM device WHERE mac = :mac")
    fun getDevice(mac: String): Single<DeviceDb>

    /**
     * A row with the same mac is replaced whole, so every column takes the new object's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateDevice(deviceDb: DeviceDb)

    @Update
    fun updateDevice(deviceDb: DeviceDb)

    @Delete
    fun deleteDevice(deviceDb: DeviceDb)

    //deletes all devices
    @Query("delete FROM device")
    fun deleteAll()

    /**
     * Matching no row is not an error; nothing changes.
     */
    @Query("UPDATE device SET ip = :ip WHERE mac = :mac")
    fun updateIpAddressByMac(mac: String, ip: String)

    @Query("UPDATE device SET title = :title WHERE mac = :mac")
    fun updateTitleByMac(mac: String, title: String)
}
