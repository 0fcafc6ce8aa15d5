/*
 * Carries one sensor reading to and from JSON through Gson; any key missing from the JSON keeps
 * its default, -1, or 0 for the time.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SensorStatus(
    var current_temperate: Int? = -1,

    var current_humidity: Int? = -1,

    var current_voc: Int? = -1,

    var current_aqi: Int? = -1,

    var current_p1: Int? = -1,

    var current_p2: Int? = -1,

    @SerializedName("current_pm2.5")
    var current_pm25: Int? = -1,

    var current_utc_time: Long? = 0
) : Serializable {

    companion object {
        /**
         * Null or empty text makes Gson return null, so an all-default instance is returned
         * instead.
         */
        fun fromJson(json: String?): SensorStatus =
            Gson().fromJson(json, SensorStatus::class.java) ?: SensorStatus()
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }
}
