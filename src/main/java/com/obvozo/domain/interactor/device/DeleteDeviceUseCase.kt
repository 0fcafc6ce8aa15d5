/*
 * Deletes the given Device through the repository as a UseCase; the repository already returns an
 * Observable of Boolean, so its result is passed through unchanged.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class DeleteDeviceUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Device, Boolean>() {

    override fun buildObservable(params: Device): Observable<Boolean> =
        deviceRepository.deleteDevice(params)
}
