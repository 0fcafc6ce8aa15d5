/*
 * Callbacks that the main screen implements for MainPresenter. They carry loaded devices, updated
 * device settings, one-day indoor PM2.5, temperature and humidity series, nearby outdoor AQI data,
 * and sign-out completion.
 */
package com.obvozo.presentation.ui.screens.main

import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.presentation.ui.base.BaseView

interface MainView : BaseView {
    fun setDeviceFound(mac: String)
    /**
     * This can be called many times, once for each value the device settings stream emits.
     */
    fun onDeviceParamsUpdated(params: DeviceSettingsParams?)
    fun onGetDevicesSuccess(devices: ArrayList<DeviceFullModel>)
    fun onGetPM25InternalSuccess(sensorData: java.util.ArrayList<AggregateAQI>)
    fun onGetHumidityInternalSuccess(sensorData: java.util.ArrayList<AggregateAQI>)
    fun onGetExternalDataSuccess(aqiData: java.util.ArrayList<NearbySensorResponse.AqiData>)
    fun onGetTempInternalSuccess(sensorData: java.util.ArrayList<AggregateAQI>)
    fun findActiveDevice(arrayList: ArrayList<DeviceFullModel>)
    fun onSignOutSuccess()
}
