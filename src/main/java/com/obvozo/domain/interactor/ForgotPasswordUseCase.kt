/*
 * Asks the repository to send a password reset for the email given as params, and exposes the
 * reply as an Observable for UseCase.execute.
 */
package com.obvozo.domain.interactor

import com.obvozo.domain.repository.IAuthRepository

import io.reactivex.Observable

import javax.inject.Inject

class ForgotPasswordUseCase @Inject constructor(
    private val authRepository: IAuthRepository
) : UseCase<String, Any>() {

    override fun buildObservable(params: String): Observable<Any> {
        return authRepository.forgotPassword(params).toObservable()
    }
}
