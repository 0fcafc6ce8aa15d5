/*
 * Holds one sensor record as Gson parses it and converts it into the domain SensorStatus. Gson
 * fills each field from the JSON key of the same name, and buildSensorSettings then copies the
 * measured values across.
 */
package com.obvozo.data.model.rest.sensor

import com.google.gson.annotations.SerializedName
import com.obvozo.domain.model.commands.device_status.SensorStatus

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
     * current_temperate keeps its name.
     */
    fun buildSensorSettings(): SensorStatus {
        // Named arguments tie each value to its SensorStatus parameter, so a change in parameter
        // order cannot swap the readings.
        return SensorStatus(
            current_temperate = current_temperate,
            current_humidity = current_humidity,
            current_voc = current_voc,
            current_pm25 = current_pm25,
            current_p1 = current_p1,
            current_p2 = current_p2,
            current_utc_time = current_utc_time,
        )
    }
}
