/*
 * Declares how devices are looked up by MAC, added, asked for their settings stream, and all torn
 * down at once.
 */
package com.obvozo.data.repository.devices

import com.obvozo.data.model.devices.DeviceModel
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.Device
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DeviceControlService {
    fun getDevice(mac: String): Maybe<DeviceModel>

    fun getDeviceSettings(device: Device): Observable<DeviceSettingsParams>

    fun addDevice(device: Device): Single<DeviceModel>

    fun removeAllDevices()
}
