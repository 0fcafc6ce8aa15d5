/*
 * Device list response that takes status and errors from BaseResponse and carries the device
 * entries in data.
 */
package com.obvozo.domain.model.device

import com.obvozo.data.model.rest.BaseResponse
import com.obvozo.data.model.rest.DeviceResponse
import com.obvozo.data.model.rest.ErrorResponse

data class DevicesResponse(
    override val status: BaseResponse.StatusResponse,
    override val errors: List<ErrorResponse>,
    val data: ArrayList<DeviceResponse.DeviceData>
) : BaseResponse()
