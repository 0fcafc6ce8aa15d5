/*
 * Passes a LoginQuery to the repository's login call and converts the result to an Observable, so
 * that UseCase.execute can schedule and deliver it.
 */
package com.obvozo.domain.interactor

import com.obvozo.domain.model.query.LoginQuery
import com.obvozo.domain.repository.IAuthRepository

import io.reactivex.Observable

import javax.inject.Inject

class LoginUseCase @Inject constructor(
    private val authRepository: IAuthRepository
) : UseCase<LoginQuery, Any>() {

    override fun buildObservable(params: LoginQuery): Observable<Any> {
        return authRepository.loginUser(params).toObservable()
    }
}
