package com.obvozo.domain.interactor

import com.obvozo.domain.repository.IAuthRepository

import io.reactivex.Observable

import javax.inject.Inject

class SignOutUseCase @Inject constructor(
    private val authRepository: IAuthRepository
) : UseCase<Any, Any>() {

    /**
     * params is ignored; any value may be passed.
     */
    override fun buildObservable(params: Any): Observable<Any> {
        return authRepository.signOut().toObservable()
    }
}
