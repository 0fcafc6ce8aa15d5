/*
 * Maps a REST device response onto a domain Device, copying its mac, ip address, title and number.
 */
package com.obvozo.data.mapper

import com.obvozo.data.model.rest.DeviceResponse
import com.obvozo.domain.mapper.InputMapper
import com.obvozo.domain.model.device.Device

import javax.inject.Inject

class DeviceRestMapper @Inject constructor() : InputMapper<DeviceResponse, Device> {
    /**
     * Fields the response lacks are filled in: hidden is false, updated is the current time in
     * milliseconds and bssid is empty.
     */
    override fun transformToDomain(item: DeviceResponse): Device =
            Device(
                    item.data.mac,
                    item.data.ip_address,
                    item.data.title,
                    item.data.device_number,
                    false,
                    System.currentTimeMillis(),
                    ""
            )
}
