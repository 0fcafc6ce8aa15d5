/*
 * Contract for the unit search screen: it receives search success or failure and each device
 * found, for display.
 */
package com.obvozo.presentatio.view.addunits

import com.obvozo.domain.model.device.DeviceAdapterModel
import com.obvozo.presentation.ui.base.BaseView

interface AddUnitsView : BaseView {
    fun onSearchUnitsSuccess()
    fun onSearchUnitsFailed()
    fun addNewFoundDevice(device: DeviceAdapterModel)
}
