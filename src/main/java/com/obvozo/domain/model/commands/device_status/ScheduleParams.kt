/*
 * Carries six integer schedule settings, converted to and from JSON by Gson with the property
 * names as written as keys.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import java.io.Serializable

data class ScheduleParams(
    var schedule_funtion: Int? = 0,
    var schedule_hour: Int? = 0,
    var schedule_minute: Int? = 0,
    var schedule_repeat: Int? = 0,
    var schedule_work_mode: Int? = 0,
    var schedule_work_fan_speed: Int? = 0
): Serializable {

    companion object {
        fun fromJson(json: String?): ScheduleParams {
            // Null input makes Gson return null, so callers get an all-zero instance instead.
            return Gson().fromJson(json, ScheduleParams::class.java) ?: ScheduleParams()
        }
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

}
