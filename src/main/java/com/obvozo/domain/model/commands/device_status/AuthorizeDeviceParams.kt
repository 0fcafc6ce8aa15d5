/*
 * Holds authorization fields, each a nullable Int defaulting to 0, and converts them to and from
 * JSON with Gson using the property names as keys.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson

import java.io.Serializable

data class AuthorizeDeviceParams(

    var auth_out_power_down_mode: Int? = 0,
    var authorization_status: Int? = 0,
    var authorize_device_month: Int? = 0,
    var authorize_device_day: Int? = 0,
    var authorize_device_hour: Int? = 0

) : Serializable {

    fun toJson() : String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Gson returns null for null or empty input, so this falls back to an all-zero instance
         * instead of returning null.
         */
        fun fromJson(json: String?): AuthorizeDeviceParams {
            return Gson().fromJson(json, AuthorizeDeviceParams::class.java)
                ?: AuthorizeDeviceParams()
        }
    }

}
