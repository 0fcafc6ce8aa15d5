/*
 * String keys for time span values; HOUR holds "now" rather than "hour".
 */
package com.obvozo.domain.model.device_api_params

class TimeSpan {
    companion object {
        const val HOUR = "now"
        const val DAY = "day"
        const val WEEK = "week"
        const val MONTH = "month"
        const val YEAR = "year"

    }
}
