/*
 * Converts devices between the domain model and the Room row, with the fields passed in the same
 * order both ways.
 */
package com.obvozo.data.mapper

import com.obvozo.data.model.db.DeviceDb
import com.obvozo.domain.mapper.InputMapper
import com.obvozo.domain.mapper.OutputMapper
import com.obvozo.domain.model.device.Device

import javax.inject.Inject

class DeviceDbMapper @Inject constructor() : InputMapper<DeviceDb, Device>, OutputMapper<Device, DeviceDb> {
    override fun transformFromDomain(item: Device): DeviceDb =
            DeviceDb(item.mac, item.ip, item.title, item.number, item.hidden, item.updated, item.bssid)

    /**
     * A null ip, title or bssid becomes "" and a null number becomes 0; non-null values pass
     * through unchanged.
     */
    override fun transformToDomain(item: DeviceDb): Device =
            Device(item.mac, item.ip?: "", item.title ?: "", item.number?: 0, item.hidden, item.updated, item.bssid ?: "")
}
