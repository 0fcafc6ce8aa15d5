/*
 * Holds a device's reported clock time, working mode, error number, filter usage time and light
 * readings. It converts itself to and from JSON with Gson.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import java.io.Serializable

data class DeviceSettings(
    var current_utc_time: Long? = 0,
    var working_mode: Int? = DeviceWorkingMode.DEVICE_STANDBY,
    var error_number: Int? = 0,
    var filter_usage_time: Int? = 0,
    var current_light: Int? = 0,
    var current_light_day_night_threshold: Int? = 0
) : Serializable {

    fun toJson(): String = Gson().toJson(this)

    companion object {
        fun fromJson(json: String?): DeviceSettings {
            // Gson gives null for null or empty input, so this falls back to a default instance:
            // zeros, and standby as the working mode.
            return Gson().fromJson(json, DeviceSettings::class.java) ?: DeviceSettings()
        }
    }
}
