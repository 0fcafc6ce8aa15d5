/*
 * Sets a device's number through the repository and emits the resulting Device as an Observable;
 * both the input and the output are Device.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class SetDeviceNumberUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Device, Device>() {

    override fun buildObservable(params: Device): Observable<Device> =
        deviceRepository.setDeviceNumber(params).toObservable()
}
