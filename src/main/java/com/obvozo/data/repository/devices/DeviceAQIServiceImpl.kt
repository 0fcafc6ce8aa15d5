package com.obvozo.data.repository.devices

import com.obvozo.data.model.rest.DeviceAqiResponse
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.model.device_api_params.NearbySensorModel
import com.obvozo.domain.repository.DeviceAQIService
import io.reactivex.Observable
import javax.inject.Inject

class DeviceAQIServiceImpl @Inject constructor(
    private val api: MilaApi
) : DeviceAQIService {
    override fun getPM25Internal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, "pm2.5")

    override fun getTempInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, "temp")

    override fun getHumidityInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, "humidity")

    override fun getDevicePM25Internal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, "pm2.5")

    override fun getDeviceTempInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, "temp")

    override fun getDeviceHumidityInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, "humidity")

    override fun getExternalData(nearbySensorModel: NearbySensorModel): Observable<NearbySensorResponse> {
        return api.fetchNearbySensorsData(
            nearbySensorModel.location.latitude,
            nearbySensorModel.location.longitude,
            nearbySensorModel.name,
            nearbySensorModel.span
        )
    }

    companion object {
        const val TAG = "DeviceAQIRepository"
    }
}
