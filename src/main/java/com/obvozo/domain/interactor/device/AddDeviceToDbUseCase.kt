/*
 * Wraps the repository's add-or-update call for a Device as a UseCase, converting the repository
 * result with toObservable so callers receive it as an Observable.
 */
package com.obvozo.domain.interactor.device

import com.obvozo.domain.interactor.UseCase
import com.obvozo.domain.model.device.Device
import com.obvozo.domain.repository.IDeviceRepository
import io.reactivex.Observable
import javax.inject.Inject

class AddDeviceToDbUseCase @Inject constructor(
    private val deviceRepository: IDeviceRepository
) : UseCase<Device, Any>() {

    override fun buildObservable(params: Device): Observable<Any> =
        deviceRepository.addOrUpdateDevice(params).toObservable()
}
