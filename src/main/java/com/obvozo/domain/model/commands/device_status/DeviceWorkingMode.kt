package com.obvozo.domain.model.commands.device_status

import kotlin.math.pow

class DeviceWorkingMode {

    companion object {
        const val DEVICE_MANUAL = 1
        const val DEVICE_AUTO = 2
        const val DEVICE_MONITOR = 4
        const val DEVICE_STANDBY = 8
        const val DEVICE_PURIFICATION = 16

        const val LOCAL_MANUAL = 0
        const val LOCAL_AUTO = 1
        const val LOCAL_MONITOR = 2
        const val LOCAL_STANDBY = 3
        const val LOCAL_PURIFICATION = 4
        const val LOCAL_OFFLINE = -1
        const val LOCAL_SYNC = -2

        /**
         * Takes the device's mode index, not a flag: indices 0, 1 and 4 count as on.
         */
        fun isDeviceOn(workingMode: Int): Boolean {
            val mode = workingModeTransform(workingMode)
            return mode == DEVICE_MANUAL || mode == DEVICE_AUTO || mode == DEVICE_PURIFICATION
        }

        // Turns the mode index reported by the device into its DEVICE_* flag value.
        private fun workingModeTransform(workingModeFromDevice: Int): Int {
            // Example: index 3 gives 8 (DEVICE_STANDBY). A negative index yields a fraction that
            // truncates to 0, matching no flag.
            return 2.0.pow(workingModeFromDevice).toInt()
        }
    }
}
