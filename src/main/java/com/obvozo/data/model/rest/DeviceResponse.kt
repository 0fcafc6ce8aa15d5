/*
 * Models a REST reply holding a status, an error list and one device record.
 */
package com.obvozo.data.model.rest

data class DeviceResponse(override val status: BaseResponse.StatusResponse, override val errors: List<ErrorResponse>,
                          val data: DeviceData)
  : BaseResponse() {

  /**
   * updated and created are kept as raw strings, so no date parsing happens in this class.
   */
  data class DeviceData(
      val user_id: String, val mac: String, val title: String, val ip_address: String, val device_number: Int,
      val bssid: String, val updated: String, val created: String)
}
