/*
 * String constants naming device status categories; SETTINGS holds the value "device", not
 * "settings".
 */
package com.obvozo.domain.model.device_api_params

class DeviceStatus {
    companion object {
        const val SENSOR = "sensor"
        const val FAN = "fan"
        const val SETTINGS = "device"
    }
}
