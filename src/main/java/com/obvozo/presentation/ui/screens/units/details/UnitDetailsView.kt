/*
 * Callback contract for a unit-details screen. It receives updated device settings (possibly
 * null), aggregated internal temperature, PM2.5 and humidity readings, and confirmation that a
 * device was deleted.
 */
package com.obvozo.presentation.ui.screens.units.details

import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams
import com.obvozo.presentation.ui.base.BaseView

interface UnitDetailsView : BaseView {
    fun onDeviceParamsUpdated(params: DeviceSettingsParams?)
    fun onGetTempInternalSuccess(sensorData: ArrayList<AggregateAQI>)
    fun onGetPM25InternalSuccess(sensorData: ArrayList<AggregateAQI>)
    fun onGetHumidityInternalSuccess(sensorData: ArrayList<AggregateAQI>)
    fun onDeleteDeviceSuccess()
}
