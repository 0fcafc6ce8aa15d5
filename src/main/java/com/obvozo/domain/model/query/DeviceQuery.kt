/*
 * Immutable data holder describing a device with an Int device_number; bssid defaults to empty.
 */
package com.obvozo.domain.model.query

data class DeviceQuery(
    val mac: String,
    val title: String,
    val ip_address: String,
    val device_number: Int,
    val bssid: String = "",
)
