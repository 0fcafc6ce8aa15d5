/*
 * Loads every stored device as a list of DeviceFullModel through the repository's getAllDevices
 * call; the params argument is ignored, so callers may pass any object.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetAllDevicesFromDbUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Any, List<DeviceFullModel>>() {

    override fun buildObservable(params: Any): Observable<List<DeviceFullModel>> =
        deviceRepository.getAllDevices().toObservable()
}
