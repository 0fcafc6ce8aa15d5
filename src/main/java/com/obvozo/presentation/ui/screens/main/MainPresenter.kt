/*
 * Drives the main screen: it loads stored devices, connects to a device found on the network,
 * switches device power, fetches one day of indoor PM2.5, temperature and humidity readings plus
 * nearby outdoor readings, and signs the user out. Rx chains are kept in one CompositeDisposable,
 * run off the main thread and deliver results on the main thread. A detached (null) view silently
 * drops those results. Use-case calls report instead through the inner observers, and
 * DevicesObserver passes loaded devices to the view's findActiveDevice.
 */
package com.obvozo.presentation.ui.screens.main

import android.location.Location
import android.util.Log
import com.obvozo.data.repository.devices.DeviceControlService
import com.obvozo.domain.interactor.SignOutUseCase
import com.obvozo.domain.interactor.device.GetDevicesFromDbUseCase
import com.obvozo.domain.interactor.device.UpdateDeviceIpUseCase
import com.obvozo.domain.model.commands.device_status.DeviceWorkingMode
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.model.device_api_params.NearbySensorModel
import com.obvozo.domain.model.device_api_params.SensorReading
import com.obvozo.domain.model.device_api_params.TimeSpan
import com.obvozo.domain.repository.DeviceAQIService
import com.obvozo.presentation.ui.base.BasePresenter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MainPresenter @Inject constructor() : BasePresenter<MainView>() {

    companion object {
        const val TAG = "MainPresenter"
    }

    @Inject
    lateinit var deviceAQIService: DeviceAQIService

    @Inject
    lateinit var deviceControlService: DeviceControlService

    @Inject
    lateinit var updateDeviceIpUseCase: UpdateDeviceIpUseCase

    @Inject
    lateinit var getDevicesFromDbUseCase: GetDevicesFromDbUseCase

    @Inject
    lateinit var signOutUseCase: SignOutUseCase

    /**
     * init and onDestroy both act on this field; once it is disposed, any chain added to it is
     * disposed at once, so init must run before requests are made again after onDestroy.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        // Clearing first cancels every running request; dispose then leaves the container unusable
        // until init swaps in a new one.
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    fun removeAllDevices(){
        deviceControlService.removeAllDevices()
    }

    fun init(){
        compositeDisposable = CompositeDisposable()
    }

    private fun onSignOutSuccess(){
        view?.onSignOutSuccess()
    }

    /**
     * Index 0 must hold the IP and index 1 the MAC, so a list shorter than two throws
     * IndexOutOfBoundsException; for example ["ipA", "macB"] gives mac "macB" and ip "ipA".
     */
    fun findActiveDevice(list:ArrayList<String>){
        var mac = list[1]
        var ip = list[0]
        // Only MAC and IP carry data here; the other constructor fields get empty strings, zeros
        // and false.
        var device = Device(mac, ip, "",0,false,0,"")

        // The stored-IP update and the socket setup start one after the other, and neither waits
        // for the other.
        updateDeviceIp(device)

        createSocket(device)
    }

    private fun updateDeviceIp(device: Device){
        updateDeviceIpUseCase.execute(device, UpdateDeviceIpObserver())
    }

    fun getDevicesFromDb(){
        getDevicesFromDbUseCase.execute(Unit, DevicesObserver())
    }

    /**
     * Asks for one day of internal PM2.5 data; failures are only logged, so on error the view gets
     * nothing.
     */
    fun getPM25InternalAQI(){
        compositeDisposable.add(
                deviceAQIService.getPM25Internal(TimeSpan.DAY)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            view?.onGetPM25InternalSuccess(data.data.sensorData)
                        }, { throwable ->
                            Log.e("DeviceAQIRepository", "getPM25Internal error " +throwable.message)
                        })
        )
    }

    /**
     * Builds the nearby-sensor query from the location, a one-day span and the external PM2.5
     * reading type.
     */
    fun getExternalData(location: Location){
        val aqiParam = NearbySensorModel(location, TimeSpan.DAY, SensorReading.PM25External)
        compositeDisposable.add(
                deviceAQIService.getExternalData(aqiParam)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            view?.onGetExternalDataSuccess(data.data.aqiData)
                        }, { throwable ->
                            Log.e("DeviceAQIRepository", "getPM25Internal error " +throwable.message)
                        })
        )
    }

    /**
     * Same flow as getPM25InternalAQI, but for internal temperature.
     */
    fun getTempInternal(){
        compositeDisposable.add(
                deviceAQIService.getTempInternal(TimeSpan.DAY)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            view?.onGetTempInternalSuccess(data.data.sensorData)
                        }, { throwable ->
                            Log.e("DeviceAQIRepository", "getPM25Internal error " +throwable.message)
                        })
        )
    }

    /**
     * Same flow as getPM25InternalAQI, but for internal humidity.
     */
    fun getHumidityInternal(){
        compositeDisposable.add(
                deviceAQIService.getHumidityInternal(TimeSpan.DAY)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            view?.onGetHumidityInternalSuccess(data.data.sensorData)
                        }, { throwable ->
                            Log.e("DeviceAQIRepository", "getPM25Internal error " +throwable.message)
                        })
        )
    }

    /**
     * After addDevice succeeds, querySystemStatus is called on its result only for its effect,
     * because the next step ignores that value and subscribes to the settings stream of the same
     * device. Every settings value that stream emits goes to onDeviceParamsUpdated until the chain
     * is disposed.
     */
    private fun createSocket(device: Device){
        compositeDisposable.add(
                deviceControlService.addDevice(device)
                        .map {
                            it.querySystemStatus()
                        }
                        .flatMapObservable {
                            deviceControlService.getDeviceSettings(device)
                        }
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            Log.e(TAG, "Get new device params")
                            view?.onDeviceParamsUpdated(data)
                        }, { throwable ->
                            Log.e(TAG, "Create socket error: "+throwable)
                        })
        )
    }

    /**
     * Looks up the connected device by MAC and calls power with the given mode and off flag on an
     * IO thread; the result is ignored and errors are only logged.
     */
    fun setDevicePower(mac:String, workingMode:Int, isNeedToOff: Boolean){
        compositeDisposable.add(
                deviceControlService.getDevice(mac)
                        .map{
                            it.power(workingMode, isNeedToOff)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                            Log.e(TAG, "Get power success")
                        }, { throwable ->
                            Log.e(TAG, "Get status method error: "+throwable)
                        })
        )
    }

    fun signOut(){
        signOutUseCase.execute(Unit, LogoutObserver())
    }

    private inner class DevicesObserver : DisposableObserver<List<DeviceFullModel>>(){
        override fun onNext(data: List<DeviceFullModel>) {
            // An empty list triggers no view callback.
            if(!data.isNullOrEmpty()){
                for(device in data){
                    // Safe calls skip devices without settings; every other device is switched to
                    // LOCAL_SYNC before the view sees it.
                    device.deviceSettingsParams?.deviceSettings?.working_mode = DeviceWorkingMode.LOCAL_SYNC
                }

                // Each callback gets its own ArrayList copy, but the device objects inside are
                // shared, so a change one receiver makes to a device is seen by the other.
                view?.onGetDevicesSuccess(ArrayList(data))

                view?.findActiveDevice(ArrayList(data))
            }

        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "Get device from database error: " + e.message)
        }

        override fun onComplete() {
        }

    }

    /**
     * Only logs the outcome of the IP update; neither success nor failure reaches the view.
     */
    private inner class UpdateDeviceIpObserver : DisposableObserver<Completable>(){
        override fun onNext(data: Completable) {
            Log.e(TAG, "UpdateDeviceIpObserver success.")
        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "Get device from database error: " + e.message)
        }

        override fun onComplete() {
        }
    }

    /**
     * Values emitted during sign-out are ignored; only completion matters.
     */
    private inner class LogoutObserver : DisposableObserver<Any>(){
        override fun onNext(data: Any) {
        }

        /**
         * A failed sign-out is only logged, so the view is never told and devices stay registered.
         */
        override fun onError(e: Throwable) {
            Log.e(TAG, "Get device from database error: " + e.message)
        }

        /**
         * On completion the devices are removed from the control service before the view is told
         * through onSignOutSuccess.
         */
        override fun onComplete() {
            removeAllDevices()
            deviceControlService.removeAllDevices()
            onSignOutSuccess()
        }
    }

}
