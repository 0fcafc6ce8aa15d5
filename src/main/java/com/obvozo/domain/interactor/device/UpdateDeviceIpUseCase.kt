/*
 * Passes a Device to the repository's IP update and converts the result with toObservable, so the
 * UseCase's declared output is Completable values.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class UpdateDeviceIpUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Device, Completable>() {

    override fun buildObservable(params: Device): Observable<Completable> =
        deviceRepository.updateDeviceIp(params).toObservable()
}
