/*
 * Bundles a device's ip and mac strings with nullable groups of its state: general settings,
 * authorization, schedule, sleep, screen auto off and dim, child lock, sensors and fan. Every
 * field is mutable and defaults to null, so a caller can fill only the groups it has.
 */
package com.obvozo.domain.model.commands.device_status

import java.io.Serializable

data class DeviceSettingsParams(
    var ip: String? = null,
    var mac: String? = null,
    var deviceSettings: DeviceSettings? = null,
    var authorizeDeviceParams: AuthorizeDeviceParams? = null,
    var scheduleParams: ScheduleParams? = null,
    var sleepModeParams: SleepModeParams? = null,
    var screenAutoOffParams: ScreenAutoOffParams? = null,
    var childLockParams: ChildLockParams? = null,
    var screenAutoDimParams: ScreenAutoDimParams? = null,
    var sensorStatus: SensorStatus? = null,
    var fanSettings: FanSettings? = null
) : Serializable
