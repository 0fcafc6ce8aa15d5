/*
 * Forwards air-quality requests to MilaApi unchanged and keeps no state. The first three methods
 * ask for aggregated PM2.5, temperature or humidity for a span with no device given. The next
 * three ask for the same readings for the one device named by its MAC. getExternalData unpacks a
 * NearbySensorModel into the coordinates, name and span that the nearby-sensors call takes. Each
 * method returns the API's Observable as it is, so errors and threading come from that call.
 */
package com.obvozo.data.repository.devices

import com.obvozo.data.model.rest.DeviceAqiResponse
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.model.device_api_params.NearbySensorModel
import com.obvozo.domain.model.device_api_params.SensorReading
import com.obvozo.domain.repository.DeviceAQIService
import io.reactivex.Observable
import javax.inject.Inject

class DeviceAQIServiceImpl @Inject constructor(
    private val api: MilaApi
) : DeviceAQIService {
    /**
     * The span string is passed through as given, and SensorReading picks which measurement the
     * server aggregates.
     */
    override fun getPM25Internal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, SensorReading.PM25Internal)

    override fun getTempInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, SensorReading.Temperature)

    override fun getHumidityInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchAggregateAQI(span, SensorReading.Humidity)

    /**
     * Same readings as above, narrowed to the device whose MAC is passed first.
     */
    override fun getDevicePM25Internal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, SensorReading.PM25Internal)

    override fun getDeviceTempInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, SensorReading.Temperature)

    override fun getDeviceHumidityInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>> =
        api.fetchDeviceAggregateAQI(mac, span, SensorReading.Humidity)

    /**
     * Only location, name and span are read from the model, and the arguments are sent in the
     * order latitude, longitude, name, span.
     */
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
