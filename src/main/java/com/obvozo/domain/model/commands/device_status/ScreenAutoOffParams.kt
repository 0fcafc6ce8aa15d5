/*
 * Holds a screen auto-off switch and a seconds value, serialized to and from JSON by Gson;
 * fromJson falls back to zeros for null input.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import java.io.Serializable

data class ScreenAutoOffParams(
    var screen_auto_off_function: Int? = 0,
    var screen_auto_off_seconds: Int? = 0
): Serializable {

    companion object {
        fun fromJson(json: String?): ScreenAutoOffParams {
            return Gson().fromJson(json, ScreenAutoOffParams::class.java) ?: ScreenAutoOffParams()
        }
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

}
