/*
 * Loads all stored devices as a list of DeviceFullModel through the repository's getAllDevices
 * call, taking Unit as params, which the method never reads.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetDevicesFromDbUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Unit, List<DeviceFullModel>>() {

    override fun buildObservable(params: Unit): Observable<List<DeviceFullModel>> =
        deviceRepository.getAllDevices().toObservable()
}
