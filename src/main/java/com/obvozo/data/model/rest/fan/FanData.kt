/*
 * Holds one flat fan-settings record and converts it into the domain FanSettings. The record
 * carries nine fan_level_aqi values, ten fan_level_fan_speed values, AQI and VOC levels and
 * speeds, current and set speeds, and increase and decrease latencies. buildFanSettings copies
 * selected fields out in a fixed order.
 */
package com.obvozo.data.model.rest.fan

import com.obvozo.domain.model.commands.device_status.FanSettings

/**
 * aqi_fan_speed is the only var. Code that changes it before calling buildFanSettings changes the
 * speed passed on, and also changes equals and hashCode for this data class.
 */
data class FanData(
    val date: String,
    val fan_level_aqi_1: Int,
    val fan_level_aqi_2: Int,
    val fan_level_aqi_3: Int,
    val fan_level_aqi_4: Int,
    val fan_level_aqi_5: Int,
    val fan_level_aqi_6: Int,
    val fan_level_aqi_7: Int,
    val fan_level_aqi_8: Int,
    val fan_level_aqi_9: Int,
    val aqi_fan_level: Int,
    val uid: String,
    var aqi_fan_speed: Int,
    val rdate: String,
    val fan_level_increase_latency: Int,
    val fan_level_decrease_latency: Int,
    val id: String,
    val voc_fan_level: Int,
    val voc_fan_speed: Int,
    val fan_level_fan_speed_1: Int,
    val fan_level_fan_speed_2: Int,
    val fan_level_fan_speed_3: Int,
    val fan_level_fan_speed_4: Int,
    val fan_level_fan_speed_5: Int,
    val fan_level_fan_speed_6: Int,
    val fan_level_fan_speed_7: Int,
    val fan_level_fan_speed_8: Int,
    val fan_level_fan_speed_9: Int,
    val fan_level_fan_speed_10: Int,
    val command: String,
    val fan_speed: Int,
    val current_fan_speed: Int,
    val mdate: String,
    val _version_: Long,
    val current_utc_time: Long,
) {
    fun buildFanSettings(): FanSettings {
        // Arguments are positional, so their order must match the FanSettings constructor, and
        // swapping two Int fields would still compile. The second argument is always 0, whatever
        // this record holds.
        return FanSettings(
            current_utc_time,
            0,
            current_fan_speed,
            fan_speed,
            aqi_fan_level,
            aqi_fan_speed,
            voc_fan_level,
            voc_fan_speed,
            fan_level_aqi_1,
            fan_level_aqi_2,
            fan_level_aqi_3,
            fan_level_aqi_4,
            fan_level_aqi_5,
            fan_level_aqi_6,
            fan_level_aqi_7,
            fan_level_aqi_8,
            fan_level_aqi_9,
            fan_level_fan_speed_1,
            fan_level_fan_speed_2,
            fan_level_fan_speed_3,
            fan_level_fan_speed_4,
            fan_level_fan_speed_5,
            fan_level_fan_speed_6,
            fan_level_fan_speed_7,
            fan_level_fan_speed_8,
            fan_level_fan_speed_9,
            fan_level_fan_speed_10,
            fan_level_increase_latency,
            fan_level_decrease_latency,
        )
    }
}
