/*
 * Pairs a device with a connection flag, and both fields can be reassigned in place.
 */
package com.obvozo.domain.model.device

data class DeviceAdapterModel(
    var device: Device,
    var isConnected: Boolean
)
