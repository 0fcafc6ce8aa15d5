/*
 * Holds a device's fan readings and per-level fan tables as one flat record, converted to and from
 * JSON with Gson. Because Gson maps fields by name, the JSON keys are exactly these property
 * names.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor for Gson to use; fields
 * missing from the JSON stay 0, while an explicit JSON null gives null.
 */
data class FanSettings(
    var current_utc_time: Long? = 0L,
    var current_temperate : Int? = 0,
    var current_fan_speed : Int? = 0,
    var fan_speed : Int? = 0,
    var aqi_fan_level : Int? = 0,
    var aqi_fan_speed: Int? = 0,
    var voc_fan_level: Int? = 0,
    var voc_fan_speed: Int? = 0,
    var fan_level_aqi_1: Int? = 0,
    var fan_level_aqi_2: Int? = 0,
    var fan_level_aqi_3: Int? = 0,
    var fan_level_aqi_4: Int? = 0,
    var fan_level_aqi_5: Int? = 0,
    var fan_level_aqi_6: Int? = 0,
    var fan_level_aqi_7: Int? = 0,
    var fan_level_aqi_8: Int? = 0,
    var fan_level_aqi_9: Int? = 0,
    var fan_level_fan_speed_1: Int? = 0,
    var fan_level_fan_speed_2: Int? = 0,
    var fan_level_fan_speed_3: Int? = 0,
    var fan_level_fan_speed_4: Int? = 0,
    var fan_level_fan_speed_5: Int? = 0,
    var fan_level_fan_speed_6: Int? = 0,
    var fan_level_fan_speed_7: Int? = 0,
    var fan_level_fan_speed_8: Int? = 0,
    var fan_level_fan_speed_9: Int? = 0,
    var fan_level_fan_speed_10: Int? = 0,
    var fan_level_increase_latency: Int? = 0,
    var fan_level_decrease_latency: Int? = 0,
):Serializable{

    fun toJson() : String{
        // With default Gson settings, null properties are left out of the output.
        return Gson().toJson(this)
    }

    companion object{
        /**
         * Gson returns null for null or empty input, which the elvis turns into an all-zero
         * instance; malformed JSON still throws JsonSyntaxException.
         */
        fun fromJson(json : String?) : FanSettings{
            return Gson().fromJson(
                json,
                FanSettings::class.java
            ) ?: FanSettings()
        }
    }
}
