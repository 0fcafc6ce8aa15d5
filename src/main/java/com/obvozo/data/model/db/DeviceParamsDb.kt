/*
 * Room table row keyed by a device's MAC, holding its IP and nullable text columns, one per
 * settings group.
 */
package com.obvozo.data.model.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The updated default is taken when the object is built; later changes to the var columns leave it
 * unchanged.
 */
@Entity(tableName = "device_params")
data class DeviceParamsDb(
    @PrimaryKey val mac: String,
    val ip: String,
    val updated: Long = System.currentTimeMillis(),
    var deviceSettings: String? = null,
    var authorizeDeviceParams: String? = null,
    var scheduleParams: String? = null,
    var sleepModeParams: String? = null,
    var screenAutoOffParams: String? = null,
    var childLockParams: String? = null,
    var screenAutoDimParams: String? = null,
    var sensorStatus: String? = null,
    var fanSettings: String? = null
)
