/*
 * Registers a user from a CreateUserQuery and emits the resulting User, converted to the
 * Observable type that UseCase.execute subscribes to.
 */
package com.obvozo.domain.interactor

import com.obvozo.domain.model.User
import com.obvozo.domain.model.query.CreateUserQuery
import com.obvozo.domain.repository.IAuthRepository

import io.reactivex.Observable

import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val authRepository: IAuthRepository
) : UseCase<CreateUserQuery, User>() {

    override fun buildObservable(params: CreateUserQuery): Observable<User> {
        return authRepository.registerUser(params).toObservable()
    }
}
