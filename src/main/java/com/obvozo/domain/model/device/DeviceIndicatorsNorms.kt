/*
 * Fixed thresholds and inclusive integer ranges that sort temperature, PM2.5, humidity and VOC
 * readings into levels.
 */
package com.obvozo.domain.model.device

class DeviceIndicatorsNorms {
    companion object {
        const val TEMP_LOW = 10
        const val TEMP_NORMAL = 17
        const val TEMP_MODERATE = 24
        const val TEMP_HIGH = 30

        /**
         * Kotlin ranges include both ends, so a reading of 12 is good and 13 is moderate.
         */
        val PM25_GOOD = 0..12
        val PM25_MODERATE = 13..34
        /**
         * Readable from outside but settable only inside the companion, and it equals the first
         * value of PM25_UNHEALTHY_RANGE.
         */
        var PM25_UNHEALTHY = 35
            private set
        val PM25_UNHEALTHY_RANGE = 35..54
        val PM25_VERY_UNHEALTHY = 55..149
        var PM25_HAZARDOUS = 150
            private set

        /**
         * Chart bands shift the edges by one, so 35 is moderate here but unhealthy in
         * PM25_UNHEALTHY_RANGE.
         */
        val PM25_CHART_GOOD = 0..12
        val PM25_CHART_MODERATE = 13..35
        val PM25_CHART_UNHEALTHY = 36..55
        val PM25_CHART_VERY_UNHEALTHY = 56..150
        val PM25_CHART_HAZARDOUS = 151..500

        const val HUM_UNHEALTHY_LOW = 30
        val HUM_MODERATE_LOW = 31..40
        val HUM_GOOD = 41..60
        val HUM_MODERATE_HIGH = 61..70
        const val HUM_UNHEALTHY_HIGH = 70

        const val VOC_GOOD = 10
        val VOC_MODERATE = 10..30
        const val VOC_UNHEALTHY = 30
    }
}
