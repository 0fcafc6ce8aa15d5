/*
 * Saves a DeviceParamsForm through the repository and converts the repository's result with
 * toObservable, so the UseCase emits a Boolean as its declared output.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.DeviceParamsForm
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class SaveDeviceParamsToDb @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<DeviceParamsForm, Boolean>() {

    override fun buildObservable(params: DeviceParamsForm): Observable<Boolean> =
        deviceRepository.saveDeviceParams(params).toObservable()
}
