/*
 * Models a nearby-sensor REST reply: the status and errors shared through BaseResponse, plus a
 * data payload holding a header and a list of per-metric entries, each with two String-to-Double
 * maps.
 */
package com.obvozo.data.model.rest.outdoor

import com.obvozo.data.model.rest.BaseResponse
import com.obvozo.data.model.rest.ErrorResponse

data class NearbySensorResponse(
    override val status: BaseResponse.StatusResponse,
    override val errors: List<ErrorResponse>,
    val data: SensorData,
) : BaseResponse() {
    data class SensorData(
        val header: Header,
        val aqiData: ArrayList<AqiData>,
    )

    data class AqiData(
        val metric: String,
        val dps: HashMap<String, Double>,
        val raw: HashMap<String, Double>,
        )

    /**
     * The header carries its own Int status and error string, apart from the outer status and
     * errors fields.
     */
    data class Header(
        val span: String,
        val uid: List<String>,
        val error: String,
        val status: Int
    )
}
