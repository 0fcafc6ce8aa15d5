package com.obvozo.domain.repository

import com.obvozo.domain.model.User
import com.obvozo.domain.model.query.CreateUserQuery
import com.obvozo.domain.model.query.LoginQuery

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Authentication contract. Every call is reactive, so nothing happens until the caller subscribes.
 */
interface IAuthRepository {

    /**
     * Function for signOut user
     */
    fun signOut(): Completable

    /**
     * Function for register user
     * @param query contains necessary fields for register
     */
    fun registerUser(query: CreateUserQuery): Single<User>

    /**
     * Function for login user
     * @param query contains necessary fields for login
     */
    fun loginUser(query: LoginQuery): Single<Any>

    /**
     * Function for forgot password
     * @param email email of the account
     */
    fun forgotPassword(email: String): Single<Any>

    /**
     * Returns true if the user is already logged in
     */
    fun isUserLoggedIn(): Single<Boolean>

}
