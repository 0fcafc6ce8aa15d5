package com.obvozo.data.model.rest.sensor

import com.google.gson.annotations.SerializedName
import com.obvozo.domain.model.commands.device_status.SensorStatus

/**
 * The JSON key current_pm2.5 contains a dot, which a Kotlin name cannot hold, so Gson maps it here
 * through SerializedName.
 */
data class SensorData(
    val date: String,
    @SerializedName("current_pm2.5")
    val current_pm25: Int,
    val current_humidity: Int,
    val current_aqi: Int,
    val current_temperate: Int,
    val command: String,
    val current_p1: Int,
    val uid: String,
    val mdate: String,
    val rdate: String,
    val _version_: Long,
    val id: String,
    val current_p2: Int,
    val current_utc_time: Long,
    val current_voc: Int
) {
    /**
     * Only the readings and UTC time carry over. Date, uid, id and current_aqi are dropped, and
     * current_temperate becomes temperature.
     */
    fun buildSensorSettings(): SensorStatus {
        return SensorStatus(
            temperature = current_temperate,
            humidity = current_humidity,
            currentVoc = current_voc,
            pm25 = current_pm25,
            p1 = current_p1,
            p2 = current_p2,
            utcUnix = current_utc_time,
        )
    }
}
