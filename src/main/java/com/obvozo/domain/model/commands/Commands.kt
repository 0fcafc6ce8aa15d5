/*
 * Defines the command-name strings sent to a device and the request shape that carries them. A
 * DeviceRequest pairs a device uid with a command string and an optional argument map. Its command
 * field is a plain String, so nothing in the type ties it to the CommandsType constants.
 */
package com.obvozo.domain.model.commands

import java.util.HashMap

class Commands {

    class CommandsType {

        /**
         * Each const val is a compile-time constant, read as CommandsType.NAME without creating an
         * instance.
         */
        companion object {

            const val UNKNOWN = ""
            const val DEVICE_RESET = "reset_reset"
            const val FACTORY_RESET = "factory_reset"
            const val GET_DEVICE_UID = "get_uid"
            const val QUERY_SYSTEM_STATUS = "query_system_status"
            const val SYNCHRONISE_TIME = "synchronise_time"
            const val GET_FIRMWARE_VERSION = "get_firmware_version"
            const val POWER_MODE = "power"
            const val FAN_SPEED_SETTING = "fan_speed_setting"
            const val FAN_SETTINGS = "upload_fan_settings"
            const val FAN_LEVELS = "fan_level_setting"
            const val CHILD_LOCK = "child_lock"
            const val UPDATE_DEVICE_FIRMWARE = "update_firmware"
            const val AQI_X_FACTOR = "aqi_factor_x_setting"
            const val DEVICE_NUMBER = "device_number"
            const val SCHEDULE = "schedule"
            const val SLEEP_MODE = "sleep_mode"
            const val AUTHORIZE_DEVICE = "authorize_device"
            const val CLEAR_FILTER_TIME = "clear_filter_time"
            const val DEVICE_SETTINGS = "upload_device_settings"
            const val SENSOR_STATUS = "upload_sensor_status"
            const val SCREEN_AUTO_DIM = "display_auto_dim"
            const val SCREEN_AUTO_OFF = "screen_timer_off"
        }
    }

    /**
     * Mutable data class: equals and hashCode cover uid, command and args, so changing a field
     * after storing the request in a hash-based collection changes its hash.
     */
    data class DeviceRequest(
        var uid: String,
        var command: String,
        var args: HashMap<String, Any>?
    )
}
