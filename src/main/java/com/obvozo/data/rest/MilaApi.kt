/*
 * Declares the Retrofit endpoints the data layer calls: AQI readings for one device, for all
 * devices or for nearby outdoor sensors, user account calls, and list, add, rename and remove
 * calls on the usermodules resource. Arguments marked @Query go into the URL query string, and
 * arguments marked @Body are serialized into the request body. Reading and status calls return
 * Observable, while account and usermodules calls return Single.
 */
package com.obvozo.data.rest

import com.obvozo.data.model.rest.DeviceAqiResponse
import com.obvozo.data.model.rest.DeviceParamsResponse
import com.obvozo.data.model.rest.DeviceResponse
import com.obvozo.data.model.rest.RegisterResponse
import com.obvozo.data.model.rest.aqi.AggregateAQI
import com.obvozo.data.model.rest.device.DeviceData
import com.obvozo.data.model.rest.device.DeviceRemoveData
import com.obvozo.data.model.rest.fan.FanData
import com.obvozo.data.model.rest.outdoor.NearbySensorResponse
import com.obvozo.data.model.rest.sensor.SensorData
import com.obvozo.domain.model.device.DevicesResponse
import com.obvozo.domain.model.query.CreateUserQuery
import com.obvozo.domain.model.query.DeviceQuery
import com.obvozo.domain.model.query.DeviceUpdateTitleQuery

import io.reactivex.Observable
import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MilaApi {

    /**
     * Shares its path with fetchAggregateAQI, but adds the mac argument as the uid query value to
     * scope the aggregate to one device.
     */
    @GET("device/aggregateAqi")
    fun fetchDeviceAggregateAQI(@Query("uid") mac: String,
                                @Query("span") span: String,
                                @Query("name") name: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>

    /**
     * Takes no device uid: the area is chosen by the lat and lon values.
     */
    @GET("nearby/sensor")
    fun fetchNearbySensorsData(@Query("lat") lat: Double,
                                         @Query("lon") lon: Double,
                                         @Query("name") name: String,
                               @Query("span") span: String): Observable<NearbySensorResponse>

    /**
     * Returns one AggregateAQI rather than a list, although its parameters match
     * fetchDeviceAggregateAQI in a different order.
     */
    @GET("device/aqi")
    fun fetchSensorAQI(@Query("span") span: String,
                       @Query("name") name: String,
                       @Query("uid") mac: String): Observable<DeviceAqiResponse<AggregateAQI>>

    @GET("usermodules")
    fun getDevices(): Single<DevicesResponse>

    /**
     * Takes no arguments and sends no body, and the untyped Any result leaves parsing to the
     * caller.
     */
    @GET("users")
    fun loginUser(): Single<Any>

    @POST("users")
    fun registerUser(@Body query: CreateUserQuery): Single<RegisterResponse>

    @HTTP(method = "DELETE", path = "usermodules", hasBody = true)
    fun removeDevice(@Body params: HashMap<String, String>): Single<DeviceRemoveData>

    /**
     * Adds an entry with a POST, while updateDevice below changes one with a PUT; both return
     * DeviceResponse.
     */
    @POST("usermodules")
    fun setDeviceNumber(@Body query: DeviceQuery): Single<DeviceResponse>

    @PUT("usermodules")
    fun updateDevice(@Body query: DeviceUpdateTitleQuery): Single<DeviceResponse>

    /**
     * The email travels in the query string of a GET, not in a body.
     */
    @GET("users/forgotPassword")
    fun forgotPassword(@Query("email") email: String): Single<Any>

    /**
     * The device/status methods differ only in how the response data is typed, and the caller
     * picks the one that fits the module. The status argument is sent as the name query value.
     */
    @GET("device/status")
    fun getDeviceParams(@Query("uid") mac: String,
                        @Query("name") status: String): Observable<DeviceParamsResponse<DeviceData>>

    @GET("device/status")
    fun getDeviceFanParams(@Query("uid") mac: String,
                           @Query("name") status: String): Observable<DeviceParamsResponse<FanData>>

    @GET("device/status")
    fun getDeviceSensorParams(@Query("uid") mac: String,
                              @Query("name") status: String): Observable<DeviceParamsResponse<SensorData>>

    /**
     * Sends no uid, unlike fetchDeviceAggregateAQI.
     */
    @GET("device/aggregateAqi")
    fun fetchAggregateAQI(@Query("span") span: String,
                          @Query("name") name: String): Observable<DeviceAqiResponse<ArrayList<AggregateAQI>>>
}
