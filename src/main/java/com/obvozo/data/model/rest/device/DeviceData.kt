/*
 * Holds one device's settings and state as a single immutable record covering sleep mode,
 * scheduling, screen auto-off, child lock, authorization, light level, filter usage and error
 * number, alongside identifiers and date strings.
 */
package com.obvozo.data.model.rest.device

/**
 * Equality, hashing and copy come from all constructor fields, so two instances match only when
 * every value agrees; sleep-mode start and end times are kept as separate hour and minute
 * integers.
 */
data class DeviceData(
        val date: String,
        val authorize_device_hour: Int,
        val sleep_mode_function: Int,
        val schedule_work_fan_speed: Int,
        val screen_auto_off_seconds: Int,
        val child_lock_function: Int,
        val uid: String,
        val sleep_mode_aqi: Int,
        val schedule_work_mode: Int,
        val schedule_minute: Int,
        val rdate: String,
        val filter_usage_time: Int,
        val id: String,
        val sleep_mode_end_minute: Int,
        val authorization_status: Int,
        val sleep_mode_repeat: Int,
        val current_light_day_night_threshold: Int,
        val schedule_funtion: Int,
        val auth_out_power_down_mode: Int,
        val current_light: Int,
        val command: String,
        val sleep_mode_start_minute: Int,
        val screen_auto_off_function: Int,
        val schedule_hour: Int,
        val sleep_mode_end_hour: Int,
        val sleep_mode_start_hour: Int,
        val mdate: String,
        val _version_: Long,
        val working_mode: Int,
        val authorize_device_day: Int,
        val schedule_repeat: Int,
        val error_number: Int,
        val authorize_device_month: Int,
        val current_utc_time: Long

)
