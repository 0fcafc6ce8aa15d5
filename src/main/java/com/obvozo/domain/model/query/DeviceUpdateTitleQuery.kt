/*
 * Has the same fields as DeviceQuery, except device_number is a String here.
 */
package com.obvozo.domain.model.query

data class DeviceUpdateTitleQuery(
    val mac: String,
    val title: String,
    val ip_address: String,
    val device_number: String,
    val bssid: String = "",
)
