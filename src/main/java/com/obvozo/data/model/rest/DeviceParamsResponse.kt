/*
 * Models a REST reply whose status and errors override the base response and which adds device
 * data.
 */
package com.obvozo.data.model.rest

data class DeviceParamsResponse<T>(override val status: BaseResponse.StatusResponse, override val errors: List<ErrorResponse>,
                                   val data: DeviceData<T>)
  : BaseResponse() {

  /**
   * T lets each caller choose the statusData type, while the Header shape stays fixed.
   */
  data class DeviceData<T>(val header: Header, val statusData: T)

  data class Header(val timeStamp: Long, val uid: String, val error: String, val updated: Long, val updatedSince: Long,
                    val status: Int)
}
