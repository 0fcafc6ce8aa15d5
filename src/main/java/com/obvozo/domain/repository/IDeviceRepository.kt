/*
 * Contract for device storage: add, update, delete and list operations report through Completable,
 * Observable or Single. Both getAllDevices and getDevicesFromServer yield DeviceFullModel lists.
 */
package com.obvozo.domain.repository

import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.model.device.DeviceParamsForm

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IDeviceRepository {

    fun addOrUpdateDevice(device: Device): Completable

    fun deleteDevice(device: Device): Observable<Boolean>

    fun getAllDevices(): Single<List<DeviceFullModel>>

    fun getDevicesFromServer(): Single<List<DeviceFullModel>>

    fun saveDeviceParams(form: DeviceParamsForm): Single<Boolean>

    fun setDeviceNumber(device: Device): Single<Device>

    fun updateDeviceUnitType(device: Device): Completable

    fun updateDeviceIp(device: Device): Completable

    /**
     * Unlike every other member, this returns nothing reactive, so callers get no completion or
     * error signal.
     */
    fun clearAllData()
}
