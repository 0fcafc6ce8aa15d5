/*
 * String keys for sensor reading types; the internal and external PM2.5 keys differ, "pm2.5"
 * versus "pm25".
 */
package com.obvozo.domain.model.device_api_params

class SensorReading {
    companion object {
        const val PM25Internal = "pm2.5"
        const val PM25External = "pm25"
        const val Temperature = "temp"
        const val Humidity = "humidity"
        const val VOC = "voc"
    }
}
