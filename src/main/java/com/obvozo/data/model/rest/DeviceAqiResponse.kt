/*
 * Generic REST reply whose data pairs a header with a sensor payload of type T, so one class
 * covers different payload shapes.
 */
package com.obvozo.data.model.rest

data class DeviceAqiResponse<T>(
    override val status: StatusResponse,
    override val errors: List<ErrorResponse>,
    val data: SensorData<T>
) : BaseResponse() {

    data class SensorData<T>(
        val header: Header,
        val sensorData: T
    )

    data class Header(
        val span: String,
        val uid: List<String>,
        val error: String,
        val status: Int
    )
}
