/*
 * Handles account registration, login, sign-out and the logged-in check by calling MilaApi and
 * keeping the credentials in UserShared. UserShared is the only state it shares: registration
 * stores the credentials after the server accepts them, while login stores them before the request
 * and wipes them again if it fails. Sign-out blanks both values. The logged-in check only tests
 * whether either stored value is non-empty, so it never contacts the server.
 */
package com.obvozo.data.repository

import com.obvozo.data.mapper.RegisterUserMapper
import com.obvozo.data.model.rest.BaseResponse
import com.chibatching.kotpref.bulk
import com.obvozo.data.model.shared.UserShared
import com.obvozo.data.rest.MilaApi
import com.obvozo.domain.model.User
import com.obvozo.domain.model.query.CreateUserQuery
import com.obvozo.domain.model.query.LoginQuery
import com.obvozo.domain.repository.IAuthRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class AuthRepository @Inject constructor(
        private val api: MilaApi,
        private val registerMapper: RegisterUserMapper
) : IAuthRepository {

    override fun registerUser(query: CreateUserQuery): Single<User> {
        return Single.just(query)
                .flatMap {
                    return@flatMap api.registerUser(query)
                }
                .map {
                    // A reply whose status is ERROR becomes a thrown Throwable, which fails the
                    // Single, so the credentials are not saved and no mapping happens.
                    if (it.status == BaseResponse.StatusResponse.ERROR) {
                        if (it.errors.isNotEmpty()) {
                            // The server's duplicate-key message is reworded for the user, and any
                            // other message is passed on unchanged.
                            if (it.errors[0].message == "Key already exists") throw Throwable("Email already exists")
                            else throw Throwable(it.errors[0].message)
                        }
                        // An error reply that lists no error still fails, with no message of its own.
                        throw Throwable()
                    }
                    it
                }
                .map {
                    // This step runs only after the status check passes, so the stored credentials
                    // always belong to an account the server created.
                    saveUser(query.login, query.password)
                    it
                }
                .map {
                    registerMapper.transformToDomain(it)
                }
    }

    override fun loginUser(query: LoginQuery): Single<Any> {
        return Single.just(query)
                .map {
                    // api.loginUser() takes no credentials as arguments, so they are written to
                    // UserShared before that call runs.
                    saveUser(it.username, it.password)
                }
                .flatMap {
                    return@flatMap api.loginUser()
                }
                // Credentials the server refused are not kept, so the next start is not logged in.
                .doOnError { saveUser("", "") }
    }

    override fun forgotPassword(email: String): Single<Any> {
        return api.forgotPassword(email)
    }

    override fun signOut(): Completable {
        return Completable.fromCallable {
            UserShared.bulk {
                login = ""
                password = ""
            }
        }
    }

    override fun isUserLoggedIn(): Single<Boolean> {
        return Single.just(UserShared)
                .map {
                    // If either value is non-empty, this counts as logged in; after signOut or a
                    // failed login, both are "" and the result is false.
                    it.login.isNotEmpty() || it.password.isNotEmpty()
                }
    }

    private fun saveUser(login: String, password: String) {
        UserShared.bulk {
            this.login = login
            this.password = password
        }
    }
}
