/*
 * Emits whether the user is logged in, holding the answer back two seconds, and ignores its
 * params.
 */
package com.obvozo.domain.interactor

import com.obvozo.domain.repository.IAuthRepository

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class CheckUserLoginStatusUserCase @Inject constructor(
    private val authRepository: IAuthRepository
) : UseCase<Any, Boolean>() {

    override fun buildObservable(params: Any): Observable<Boolean> {
        // delay(2, SECONDS) waits on RxJava's computation scheduler, not the ThreadExecutor,
        // before the value is observed on the post-execution scheduler.
        return authRepository.isUserLoggedIn().delay(2, TimeUnit.SECONDS).toObservable()
    }
}
