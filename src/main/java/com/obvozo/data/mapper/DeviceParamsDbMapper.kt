/*
 * Builds a domain DeviceSettingsParams from one stored device_params row, in that direction only.
 * Each of the nine stored columns is parsed by the fromJson of its own settings type, and the
 * results are gathered into one object.
 */
package com.obvozo.data.mapper

import com.obvozo.data.model.db.DeviceParamsDb
import com.obvozo.domain.mapper.InputMapper
import com.obvozo.domain.model.commands.device_status.AuthorizeDeviceParams
import com.obvozo.domain.model.commands.device_status.ChildLockParams
import com.obvozo.domain.model.commands.device_status.DeviceSettings
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.commands.device_status.FanSettings
import com.obvozo.domain.model.commands.device_status.ScheduleParams
import com.obvozo.domain.model.commands.device_status.ScreenAutoDimParams
import com.obvozo.domain.model.commands.device_status.ScreenAutoOffParams
import com.obvozo.domain.model.commands.device_status.SensorStatus
import com.obvozo.domain.model.commands.device_status.SleepModeParams

import javax.inject.Inject

class DeviceParamsDbMapper @Inject constructor() : InputMapper<DeviceParamsDb, DeviceSettingsParams> {
    /**
     * Nothing here checks the columns first, so each fromJson alone decides how a malformed or
     * null value is handled.
     */
    override fun transformToDomain(item: DeviceParamsDb): DeviceSettingsParams {
        // Named arguments tie each column to its field, so reordering the DeviceSettingsParams
        // parameters cannot swap two groups; each column is parsed on its own.
        return DeviceSettingsParams(
                deviceSettings = DeviceSettings.fromJson(item.deviceSettings),
                authorizeDeviceParams = AuthorizeDeviceParams.fromJson(item.authorizeDeviceParams),
                scheduleParams = ScheduleParams.fromJson(item.scheduleParams),
                sleepModeParams = SleepModeParams.fromJson(item.sleepModeParams),
                screenAutoOffParams = ScreenAutoOffParams.fromJson(item.screenAutoOffParams),
                childLockParams = ChildLockParams.fromJson(item.childLockParams),
                screenAutoDimParams = ScreenAutoDimParams.fromJson(item.screenAutoDimParams),
                sensorStatus = SensorStatus.fromJson(item.sensorStatus),
                fanSettings = FanSettings.fromJson(item.fanSettings)
        )
    }
}
