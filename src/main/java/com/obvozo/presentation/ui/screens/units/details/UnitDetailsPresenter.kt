/*
 * Presenter for the device-details screen. Each public call starts one RxJava request against an
 * injected service, runs it off the main thread, and delivers the result to the attached view on
 * the main thread. Request subscriptions share one CompositeDisposable that onDestroy clears and
 * disposes. init swaps in a fresh one, so it must run before the presenter is reused, because a
 * disposed composite disposes anything added to it at once. Deletion goes through
 * DeleteDeviceUseCase with an inner observer that drives the progress indicator and then either
 * reports success or shows an error message.
 */
package com.obvozo.presentation.ui.screens.units.details

import android.util.Log
import com.obvozo.data.repository.devices.DeviceControlService
import com.obvozo.domain.interactor.device.DeleteDeviceUseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.model.device_api_params.TimeSpan
import com.obvozo.domain.repository.DeviceAQIService
import com.obvozo.presentation.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class UnitDetailsPresenter @Inject constructor() : BasePresenter<UnitDetailsView>() {

    companion object {
        const val TAG = "UnitDetailsPresenter"
    }

    @Inject
    lateinit var deleteDevice: DeleteDeviceUseCase

    @Inject
    lateinit var deviceControlService: DeviceControlService

    @Inject
    lateinit var deviceAQIService: DeviceAQIService

    /**
     * This is a var so that init can replace the instance after onDestroy has disposed it.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }

    fun init() {
        compositeDisposable = CompositeDisposable()
    }

    /**
     * These helpers use view?. so that calls made while no view is attached are dropped rather
     * than failing.
     */
    private fun showProgress() {
        view?.showLoading()
    }

    private fun hideProgress() {
        view?.hideLoading()
    }

    private fun onDeleteDeviceSuccess() {
        view?.onDeleteDeviceSuccess()
    }

    private fun showError(errorMessage: String) {
        view?.showError(errorMessage)
    }

    fun getDeviceParams(device: Device) {
        // The settings are logged and passed to the view. On failure the error is only logged and
        // the view is not told.
        val disposable = deviceControlService
                .getDeviceSettings(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ params ->

                    Log.e(TAG, "**********\nCREATE SOCKET SETTINGS\n$params\n**********")

                    view?.onDeviceParamsUpdated(params)
                }, {
                    Log.e(TAG, "Subscribe to device failed: $it")
                })
        compositeDisposable.add(disposable)
    }

    fun removeDevice(device: Device) {
        showProgress()
        // A new observer is made for each call and handed to the use case. It is not added to
        // compositeDisposable, so onDestroy does not cancel it.
        deleteDevice.execute(device, DeleteDeviceObserver())
    }

    fun setDevicePower(mac: String, workingMode: Int, isNeedToOff: Boolean) {
        // The filter lets power commands reach only devices whose socket is open. For a closed
        // socket, power is never called and the success log is skipped.
        val getStatusDisposable = deviceControlService.getDevice(mac)
                .filter { it.isSocketOpen() }
                .map { it.power(workingMode, isNeedToOff) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.e("MainPresenter", "Get power success")
                }, {
                    Log.e("MainPresenter", "Get status method error: $it")
                })
        compositeDisposable.add(getStatusDisposable)
    }

    fun getPM25Indoor(mac: String) {
        // This asks for PM2.5 readings over a one-hour span. Schedulers.newThread starts a new
        // thread for each request, and only the response's sensorData reaches the view.
        val disposable = deviceAQIService
                .getDevicePM25Internal(mac, TimeSpan.HOUR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.onGetPM25InternalSuccess(response.data.sensorData)
                }, { error ->
                    Log.e("DeviceAQIRepository", "getPM25Internal error " + error.message)
                })
        compositeDisposable.add(disposable)

    }

    fun getTempInternal(mac: String) {
        // This follows the same pattern as getPM25Indoor, using the one-hour temperature series
        // and the view's temperature callback.
        val disposable = deviceAQIService
                .getDeviceTempInternal(mac, TimeSpan.HOUR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.onGetTempInternalSuccess(response.data.sensorData)
                }, { error ->
                    Log.e("DeviceAQIRepository", "getPM25Internal error " + error.message)
                })
        compositeDisposable.add(disposable)
    }

    fun getHumidityInternal(mac: String) {
        // This follows the same pattern again, for the one-hour humidity series.
        val disposable = deviceAQIService
                .getDeviceHumidityInternal(mac, TimeSpan.HOUR)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view?.onGetHumidityInternalSuccess(response.data.sensorData)
                }, { error ->
                    Log.e("DeviceAQIRepository", "getPM25Internal error " + error.message)
                })
        compositeDisposable.add(disposable)
    }

    private inner class DeleteDeviceObserver : DisposableObserver<Boolean>() {

        /**
         * onComplete only hides progress; the deletion result itself is handled in onNext.
         */
        override fun onComplete() {
            hideProgress()
        }

        /**
         * A failed stream hides progress and shows the same fixed message the user gets when
         * deletion returns false.
         */
        override fun onError(e: Throwable) {
            Log.e("MainPresenter", "DeleteDeviceObserver error: ${e.message}")
            hideProgress()
            showError("Delete unit error. Please try again")
        }

        override fun onNext(isDeleted: Boolean) {
            hideProgress()
            // When the result is true, the view navigates away through onDeleteDeviceSuccess. When
            // it is false, the device stays and the user sees the retry message.
            when (isDeleted) {
                true -> onDeleteDeviceSuccess()
                false -> showError("Delete unit error. Please try again")
            }
        }
    }
}
