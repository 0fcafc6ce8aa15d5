/*
 * Maps a registration response onto a User by copying first name, last name, email and password
 * from its data, in that order.
 */
package com.obvozo.data.mapper

import com.obvozo.data.model.rest.RegisterResponse
import com.obvozo.domain.mapper.InputMapper
import com.obvozo.domain.model.User

import javax.inject.Inject

class RegisterUserMapper @Inject constructor() : InputMapper<RegisterResponse, User> {
    override fun transformToDomain(item: RegisterResponse): User =
            User(item.data.firstName, item.data.lastName, item.data.email, item.data.password)
}
