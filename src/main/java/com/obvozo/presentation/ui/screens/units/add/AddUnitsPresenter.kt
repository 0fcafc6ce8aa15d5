/*
 * Finds units over SmartLink, gives each a number and saves it. startSearchUnits clears earlier
 * state, sets a listener and starts sending the Wi-Fi credentials. Each linked module becomes a
 * Device that is kept and shown in the view. When linking completes, connectDevices loads the
 * stored devices and sorts the found units into known and new by MAC. Each unit then passes
 * through setDeviceNumber and on to addOrUpdateDevice. The view shows and hides loading around
 * every asynchronous step, and onDestroy stops a linking run that is still active.
 */
package com.obvozo.presentation.ui.screens.units.add

import android.util.Log

import com.hiflying.smartlink.ISmartLinker
import com.hiflying.smartlink.OnSmartLinkListener
import com.hiflying.smartlink.SmartLinkedModule
import com.hiflying.smartlink.v7.MulticastSmartLinkerFragment
import com.obvozo.data.repository.devices.DeviceControlService
import com.obvozo.domain.interactor.device.AddDeviceToDbUseCase
import com.obvozo.domain.interactor.device.GetAllDevicesFromDbUseCase
import com.obvozo.domain.interactor.device.SetDeviceNumberUseCase
import com.obvozo.domain.interactor.device.UpdateUnitTypeUseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device.DeviceAdapterModel
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentatio.view.addunits.AddUnitsView
import com.obvozo.presentation.ui.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.observers.DisposableObserver

import javax.inject.Inject

class AddUnitsPresenter @Inject constructor() : BasePresenter<AddUnitsView>() {

    companion object {
        val TAG = AddUnitsPresenter::class.simpleName
    }

    @Inject
    lateinit var getAllDevicesUseCase: GetAllDevicesFromDbUseCase
    @Inject
    lateinit var addDeviceToDbUseCase: AddDeviceToDbUseCase
    @Inject
    lateinit var updateUnitTypeUseCase: UpdateUnitTypeUseCase
    @Inject
    lateinit var setDeviceNumberUseCase: SetDeviceNumberUseCase
    @Inject
    lateinit var deviceControlService: DeviceControlService

    /**
     * Filled only in the onNext of connectDevices and read in its onComplete.
     */
    private val dbDevices: MutableSet<DeviceFullModel> = mutableSetOf()
    /**
     * Units found in the current search; these are the ones connectDevices compares against stored
     * rows.
     */
    private val smartLinkDevices: MutableSet<Device> = mutableSetOf()
    /**
     * Created once with the presenter and reused for every search; startSearchUnits replaces its
     * listener each time.
     */
    private var smartLinker: ISmartLinker = MulticastSmartLinkerFragment().setupSmartLinker()

    /**
     * Stops only a run that is still active, so a linker that has finished or never started is
     * left alone.
     */
    override fun onDestroy() {
        if (smartLinker.isSmartLinking)
            smartLinker.stop()
    }

    fun startSearchUnits(wifiName: String, password: String) {
        deviceControlService.removeAllDevices()
        // Each search numbers only the units that it finds itself.
        smartLinkDevices.clear()
        // The listener has to be in place before start, so this run's callbacks capture this
        // wifiName.
        smartLinkCallbacks(wifiName)
        smartLinker.start(view?.context(), password, wifiName)
    }

    fun updateUnitType(device: Device) {
        view?.showLoading()
        // Every callback hides loading, so one showLoading can be followed by several hideLoading
        // calls.
        updateUnitTypeUseCase.execute(
            device,
            object : DisposableObserver<Completable>() {
                override fun onError(e: Throwable) {
                    Log.e(TAG, "Update unit type failed. Error: $e")
                    view?.hideLoading()
                }

                override fun onComplete() {
                    Log.d(TAG, "Update unit type completed")
                    view?.hideLoading()
                }

                override fun onNext(completable: Completable) {
                    Log.d(TAG, "Update unit type onNext")
                    view?.hideLoading()
                }
            }
        )
    }

    private fun smartLinkCallbacks(wifiName: String) {
        smartLinker.setOnSmartLinkListener(
            object : OnSmartLinkListener {
                override fun onLinked(smartLinkedModule: SmartLinkedModule?) {
                    // A null module is only logged. Otherwise its mac and ip, the current time and
                    // the Wi-Fi name go into a new Device.
                    smartLinkedModule?.let {
                        val device = Device(
                            it.mac,
                            it.ip,
                            "",
                            -1,
                            false,
                            System.currentTimeMillis(),
                            wifiName
                        )
                        val deviceAdapterModel = DeviceAdapterModel(device, false)

                        smartLinkDevices.add(device)
                        view?.addNewFoundDevice(deviceAdapterModel)
                    }
                    Log.d(TAG, "SmartLink callback. Unit linked: $smartLinkedModule")
                }

                // Completing the link starts numbering; this loading is hidden when the stored
                // list arrives.
                override fun onCompleted() {
                    view?.showLoading()
                    connectDevices()
                }

                // On timeout, units already added to the view stay in smartLinkDevices but are
                // never numbered.
                override fun onTimeOut() {
                    Log.e(TAG, "SmartLink callback. Timeout")
                    view?.hideLoading()
                    view?.onSearchUnitsFailed()
                }
            }
        )
    }

    private fun connectDevices() {
        getAllDevicesUseCase.execute(
            Any(), object : DisposableObserver<List<DeviceFullModel>>() {
                override fun onNext(devicesDbList: List<DeviceFullModel>) {
                    // Only the stored rows of now are compared, none from earlier searches.
                    dbDevices.clear()
                    dbDevices.addAll(devicesDbList)
                    view?.hideLoading()
                }

                override fun onComplete() {
                    val alreadyContains = mutableListOf<Device>()
                    val newDevices = mutableListOf<Device>()

                    // For a known unit the stored Device, with its stored number, is kept instead
                    // of the found one. If several stored rows share the MAC, each is added. For
                    // example, found A and B with A stored as number 3 gives alreadyContains
                    // [stored A] and newDevices [B].
                    for (smartLinkDevice in smartLinkDevices) {
                        var isContains = false
                        for (deviceDb in dbDevices) {
                            if (smartLinkDevice.mac == deviceDb.device.mac) {
                                alreadyContains.add(deviceDb.device)
                                isContains = true
                            }
                        }
                        if (!isContains)
                            newDevices.add(smartLinkDevice)
                    }

                    // Numbers of known units are reserved first, so new units never get them. For
                    // example, taken {1, 3} gives two new units 2 and 4.
                    val takenNumbers = alreadyContains.map { device -> device.number }.toHashSet()

                    for (device in alreadyContains) {
                        view?.showLoading()
                        setDeviceNumber(device)
                    }

                    // each new unit gets the lowest number that is still free
                    for (smartLinkDevice in newDevices) {
                        // If every number from 1 to 255 is taken, the unit keeps the number it had
                        // when found.
                        for (i in 1..255) {
                            if (!takenNumbers.contains(i)) {
                                smartLinkDevice.number = i
                                takenNumbers.add(i)
                                break
                            }
                        }
                        view?.showLoading()
                        setDeviceNumber(smartLinkDevice)
                    }

                    // Success is reported as soon as the numbering requests start, before any of
                    // their results come back.
                    view?.onSearchUnitsSuccess()
                    view?.hideLoading()
            }

                override fun onError(e: Throwable) {
                    Log.e(TAG, "Connect device failed. Error: ${e.message}")
                    view?.onSearchUnitsFailed()
                    view?.hideLoading()
            }
        })
    }

    private fun setDeviceNumber(device: Device) {
        setDeviceNumberUseCase.execute(
            device, object : DisposableObserver<Device>() {
                override fun onComplete() {
                    Log.d(TAG, "Set device number completed: $device")
                    view?.hideLoading()
            }

                // The Device returned by the use case, not the one passed in, is the one saved.
                override fun onNext(numberedDevice: Device) {
                    view?.showLoading()
                    addOrUpdateDevice(numberedDevice)
            }

                // A numbering error is only logged; it never reaches onSearchUnitsFailed.
                override fun onError(e: Throwable) {
                    Log.e(TAG, "Set device number failed. Error $e")
                    view?.hideLoading()
            }
        })
    }

    /**
     * Saves one numbered unit. Errors are only logged, and every callback hides loading.
     */
    private fun addOrUpdateDevice(device: Device) {
        addDeviceToDbUseCase.execute(
            device,
            object : DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    Log.e(TAG, "Add device to database failed. Error: $e")
                    view?.hideLoading()
                }

                override fun onComplete() {
                    Log.d(TAG, "Add device to database completed")
                    view?.hideLoading()
                }

                override fun onNext(result: Any) {
                    view?.hideLoading()
                }
            }
        )
    }
}
