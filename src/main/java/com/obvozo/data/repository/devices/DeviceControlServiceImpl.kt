/*
 * Keeps one live DeviceModel per MAC address in memory and hands out its settings stream.
 * addDevice destroys any model already held for that MAC, then initializes a new one and stores it
 * only once init succeeds. getDeviceSettings builds and starts a model the first time a MAC is
 * asked for and reuses the stored one after that. removeAllDevices destroys every model and
 * empties the map.
 */
package com.obvozo.data.repository.devices

import com.google.gson.Gson
import com.obvozo.data.model.devices.DeviceModel
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.interactor.device.SaveDeviceParamsToDb
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.Device
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class DeviceControlServiceImpl @Inject constructor(
    private val gson: Gson,
    private val saveDeviceParamsToDb: SaveDeviceParamsToDb,
    private val api: MilaApi
) : DeviceControlService {
    /**
     * Keyed by MAC, and an entry is added only inside the init success path, so a failed init
     * leaves no entry.
     */
    private var devices = HashMap<String, DeviceModel>()

    override fun getDevice(mac: String): Maybe<DeviceModel> {
        return Maybe.fromCallable { devices[mac] }
    }

    override fun addDevice(device: Device): Single<DeviceModel> {
        // The old model is destroyed before it is replaced, so two models for the same MAC never
        // stay live.
        if (devices.containsKey(device.mac)) {
            devices[device.mac]?.destroy()
            devices.remove(device.mac)
        }
        val deviceModel = DeviceModel(gson, device, saveDeviceParamsToDb, api)

        return deviceModel.init()
            .flatMap {
                devices[device.mac] = it
                Single.just(it)
            }
    }

    override fun getDeviceSettings(device: Device): Observable<DeviceSettingsParams> {
        // On the first request for a MAC, the new model is asked for its system status as soon as
        // it is stored.
        return if (!devices.containsKey(device.mac) || devices[device.mac] == null) {
            addDevice(device)
                .doOnSuccess {
                    it.querySystemStatus()
                }
                .flatMapObservable {
                    it.deviceSettingsSubject.flatMap { params -> Observable.just(params) }
                }
        } else {
            devices[device.mac]!!.deviceSettingsSubject.flatMap { Observable.just(it) }
        }
    }

    override fun removeAllDevices() {
        devices.forEach { it.value.destroy() }
        devices.clear()
    }
}
