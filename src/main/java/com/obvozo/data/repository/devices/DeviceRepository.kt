/*
 * Keeps device records and their settings in the local database, syncs device data with the remote
 * API, and returns RxJava streams. Devices fetched from the server are written into the device
 * table. They are then read back through getAllDevices, which pairs each stored device with its
 * settings to build full models. Settings are stored per MAC, with each settings group serialized
 * to JSON. Deletion and title changes call the server first and change the local table only after
 * that call succeeds.
 */
package com.obvozo.data.repository.devices

import com.obvozo.data.db.DeviceDao
import com.obvozo.data.db.DeviceParamsDao
import com.obvozo.data.mapper.DeviceDbMapper
import com.obvozo.data.mapper.DeviceParamsDbMapper
import com.obvozo.data.mapper.DeviceRestMapper
import com.obvozo.data.model.db.DeviceParamsDb
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.model.device.DeviceParamsForm
import com.obvozo.domain.model.query.DeviceQuery
import com.obvozo.domain.model.query.DeviceUpdateTitleQuery
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class DeviceRepository @Inject constructor(
    private val deviceDao: DeviceDao,
    private val deviceParamsDao: DeviceParamsDao,
    private val deviceDbMapper: DeviceDbMapper,
    private val deviceParamsDbMapper: DeviceParamsDbMapper,
    private val deviceRestMapper: DeviceRestMapper,
    private val api: MilaApi
) : IDeviceRepository {

    /**
     * Returns all cached and saved devices
     */
    override fun getAllDevices(): Single<List<DeviceFullModel>> {
        // Each stored row is mapped to a domain device and zipped with its settings, so one full
        // model is produced per device. An empty table yields an empty list.
        return deviceDao.getAllDevices()
            .flatMap { list -> Single.just(list.map { deviceDbMapper.transformToDomain(it) }) }
            .flatMap { list ->
                Observable.fromIterable(list)
                    .flatMap { device ->
                        Observable.just(device)
                            .zipWith(
                                getDeviceParams(device.mac).toObservable(),
                                BiFunction<Device, DeviceSettingsParams, DeviceFullModel> { storedDevice, params ->
                                    DeviceFullModel(
                                        storedDevice,
                                        params
                                    )
                                }
                            )
                            .flatMap {
                                // Re-wrapping in Observable.just passes the zipped model through
                                // unchanged.
                                Observable.just(it)
                            }
                    }
                    .toList()
            }
    }

    /**
     * getting data from server
     */
    override fun getDevicesFromServer(): Single<List<DeviceFullModel>> {
        // Every device from the response is stored with hidden set to false and the current time
        // as its update stamp. The result is then re-read from the cache, so devices that are
        // stored locally but absent from the response are still returned.
        return api.getDevices()
            .map {
                val data = it.data.map {
                    Device(
                        mac = it.mac,
                        ip = it.ip_address,
                        title = it.title,
                        number = it.device_number,
                        hidden = false,
                        updated = System.currentTimeMillis(),
                        bssid = it.bssid
                    )
                }
                // Rows are upserted one at a time. This map yields Unit, which the following
                // flatMap ignores.
                for (device in data) {
                    deviceDao.insertOrUpdateDevice(deviceDbMapper.transformFromDomain(device))
                }
            }
            .flatMap { getAllDevices() }
    }

    /**
     * The write happens only when the Completable is subscribed. The DAO's return value is
     * dropped.
     */
    override fun addOrUpdateDevice(device: Device): Completable {
        return Single.just(device)
            .map { deviceDbMapper.transformFromDomain(it) }
            .map {
                deviceDao.insertOrUpdateDevice(it)
            }.toCompletable()
    }

    /**
     * When the lookup emits nothing, a default row is used with the MAC in both the mac and ip
     * fields and the current time. This means toSingle always receives an item, and the device
     * still gets a full model.
     */
    private fun getDeviceParams(mac: String): Single<DeviceSettingsParams> {
        return deviceParamsDao.getDeviceParams(mac)
            .defaultIfEmpty(DeviceParamsDb(mac = mac, ip = mac, updated = System.currentTimeMillis()))
            .map {
                deviceParamsDbMapper.transformToDomain(it)
            }
            .toSingle()
    }

    override fun saveDeviceParams(form: DeviceParamsForm): Single<Boolean> {
        return Single.just(form)
            .flatMap {
                // Each settings group is serialized independently. A null group stores null in its
                // column rather than failing.
                val deviceParamsDb = DeviceParamsDb(
                    mac = form.mac,
                    ip = form.ip,
                    deviceSettings = form.deviceSettingsParams.deviceSettings?.toJson(),
                    authorizeDeviceParams = form.deviceSettingsParams.authorizeDeviceParams?.toJson(),
                    scheduleParams = form.deviceSettingsParams.scheduleParams?.toJson(),
                    sleepModeParams = form.deviceSettingsParams.sleepModeParams?.toJson(),
                    screenAutoOffParams = form.deviceSettingsParams.screenAutoOffParams?.toJson(),
                    childLockParams = form.deviceSettingsParams.childLockParams?.toJson(),
                    screenAutoDimParams = form.deviceSettingsParams.screenAutoDimParams?.toJson(),
                    sensorStatus = form.deviceSettingsParams.sensorStatus?.toJson(),
                    fanSettings = form.deviceSettingsParams.fanSettings?.toJson()
                )
                deviceParamsDao.insertOrUpdateDevice(deviceParamsDb)
                // Emits true once the upsert returns. A DAO exception surfaces as an error instead
                // of false.
                return@flatMap Single.just(true)
            }

    }

    override fun deleteDevice(device: Device): Observable<Boolean> {
        val params = HashMap<String, String>()
        params["mac"] = device.mac
        return api.removeDevice(params).flatMapObservable {
            // Only a server reply with data equal to 1 removes the local row and emits true. Any
            // other value leaves the cache untouched and emits false.
            if (it.data == 1) {
                deviceDao.deleteDevice(deviceDbMapper.transformFromDomain(device))
                Observable.just(true)
            } else {
                Observable.just(false)
            }
        }
    }

    /**
     * Sends the device's fields to the server and returns the server's reply mapped to a domain
     * device. The local table is not written here.
     */
    override fun setDeviceNumber(device: Device): Single<Device> {
        return Single.just(device)
            .map {
                return@map DeviceQuery(
                    mac = it.mac,
                    title = it.title,
                    ip_address = it.ip,
                    device_number = it.number,
                    bssid = it.bssid
                )
            }
            .flatMap {
                api.setDeviceNumber(it)
            }.map {
                deviceRestMapper.transformToDomain(it)
            }
    }

    override fun updateDeviceIp(device: Device): Completable {
        // fromCallable defers the update until subscription and reports DAO exceptions as errors.
        return Completable.fromCallable {
            deviceDao.updateIpAddressByMac(device.mac, device.ip)
        }
    }

    override fun updateDeviceUnitType(device: Device): Completable {
        return Single.just(device)
            .map {
                return@map DeviceUpdateTitleQuery(
                    mac = it.mac,
                    title = it.title,
                    ip_address = it.ip,
                    device_number = it.number.toString(),
                    bssid = it.bssid
                )
            }
            .flatMap {
                api.updateDevice(it)
            }.map {
                // Runs only after the server call succeeds, so a failed request leaves the stored
                // title unchanged.
                deviceDao.updateTitleByMac(device.mac, device.title)
                // This value is discarded by toCompletable; only completion or error reaches the
                // caller.
                Observable.just(Unit)
            }.toCompletable()
    }

    override fun clearAllData() {
        // Runs synchronously on the caller's thread. It clears the device table first, then the
        // settings table.
        deviceDao.deleteAll()
        deviceParamsDao.deleteAll()
    }
}
