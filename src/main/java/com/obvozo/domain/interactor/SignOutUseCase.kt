/*
 * Signs the user out, then wipes locally held device data, and ignores its params.
 */
package com.obvozo.domain.interactor

import com.obvozo.domain.repository.IAuthRepository
import com.obvozo.domain.repository.IDeviceRepository

import io.reactivex.Observable

import javax.inject.Inject

class SignOutUseCase @Inject constructor(
    private val authRepository: IAuthRepository,
    private val deviceRepository: IDeviceRepository
) : UseCase<Any, Any>() {

    override fun buildObservable(params: Any): Observable<Any> {
        // doOnComplete runs only when signOut completes, so on an error the device data is left in
        // place.
        return authRepository.signOut().doOnComplete { deviceRepository.clearAllData() }.toObservable()
    }
}
