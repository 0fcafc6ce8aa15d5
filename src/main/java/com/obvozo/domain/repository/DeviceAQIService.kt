/*
 * Declares reactive reads of aggregate readings, each emitting a DeviceAqiResponse that wraps a
 * list of AggregateAQI for a given span. Three methods are unscoped, three take a device mac
 * before the span, and one looks up nearby outdoor sensors.
 */
package com.obvozo.domain.repository

import com.obvozo.data.model.rest.DeviceAqiResponse
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.domain.model.device_api_params.NearbySensorModel

import io.reactivex.Observable

interface DeviceAQIService {

    fun getPM25Internal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    fun getTempInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    fun getHumidityInternal(span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    /**
     * The mac-scoped variants return the same wrapped list type as the unscoped ones, so one
     * consumer can handle both.
     */
    fun getDevicePM25Internal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    fun getDeviceTempInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    fun getDeviceHumidityInternal(mac: String, span: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    /**
     * This lookup takes a NearbySensorModel and returns NearbySensorResponse, not the shared
     * DeviceAqiResponse wrapper.
     */
    fun getExternalData(nearbySensorModel: NearbySensorModel): Observable<NearbySensorResponse>

}
