/*
 * Serializable device paired with optional settings parameters, which stay null until they are
 * assigned.
 */
package com.obvozo.domain.model.device

import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams

import java.io.Serializable

data class DeviceFullModel(
    val device: Device,
    var deviceSettingsParams: DeviceSettingsParams? = null
): Serializable
