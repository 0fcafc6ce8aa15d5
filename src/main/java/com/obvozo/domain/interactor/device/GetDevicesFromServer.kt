/*
 * Fetches devices from the server through the repository and emits them as an Observable list of
 * DeviceFullModel; the Unit params value is not used.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.DeviceFullModel
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class GetDevicesFromServer @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Unit, List<DeviceFullModel>>() {

    override fun buildObservable(params: Unit): Observable<List<DeviceFullModel>> =
        deviceRepository.getDevicesFromServer().toObservable()
}
