package com.obvozo.data.model.rest.device

import com.obvozo.data.model.rest.BaseResponse
import com.obvozo.data.model.rest.ErrorResponse

/**
 * [BaseResponse] implementation representing the result of removing a device.
 */
data class DeviceRemoveData(override val status: BaseResponse.StatusResponse,
                            override val errors: List<ErrorResponse>,
                            val data: Int
) : BaseResponse()
