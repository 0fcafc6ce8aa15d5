/*
 * Groups a device's mac and ip with a settings object, and every field is read-only.
 */
package com.obvozo.domain.model.device

import com.obvozo.domain.model.commands.device_status.DeviceSettingsParams

data class DeviceParamsForm(
    val mac: String,
    val ip: String,
    val deviceSettingsParams: DeviceSettingsParams
)
