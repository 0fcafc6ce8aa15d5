/*
 * Holds an auto-dim switch and a light threshold, read from and written to JSON by Gson using
 * these property names as keys.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson
import java.io.Serializable

data class ScreenAutoDimParams(
    var display_auto_dim_function: Int? = 0,
    var threshold_of_light_when_dim: Int? = 0
): Serializable {

    companion object {
        fun fromJson(json: String?): ScreenAutoDimParams {
            return Gson().fromJson(json, ScreenAutoDimParams::class.java) ?: ScreenAutoDimParams()
        }
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

}
