/*
 * Serializable record of one device, where only title and number can be reassigned.
 */
package com.obvozo.domain.model.device

import java.io.Serializable

data class Device(
    val mac: String,
    val ip: String,
    var title: String,
    var number: Int,
    val hidden: Boolean,
    val updated: Long,
    val bssid: String
): Serializable
