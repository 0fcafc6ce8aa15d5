/*
 * Holds sleep-mode settings converted to and from JSON through Gson; every field defaults to 0,
 * and a key missing from the JSON leaves that 0 in place.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import java.io.Serializable

data class SleepModeParams(
    var sleep_mode_function: Int? = 0,

    var sleep_mode_aqi: Int? = 0,

    var sleep_mode_start_hour: Int? = 0,

    var sleep_mode_start_minute: Int? = 0,

    var sleep_mode_end_hour: Int? = 0,

    var sleep_mode_end_minute: Int? = 0,

    var sleep_mode_repeat: Int? = 0,

    ) : Serializable {

    companion object {
        /**
         * Null or empty input makes Gson return null, so an all-zero instance is returned instead.
         */
        fun fromJson(json: String?): SleepModeParams = Gson().fromJson(
            json,
            SleepModeParams::class.java
        )
            ?: SleepModeParams()
    }

    fun toJson(): String = Gson().toJson(this)

}
