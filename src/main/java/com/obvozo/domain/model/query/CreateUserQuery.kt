/*
 * Immutable data holder for the first name, last name, login and password of a new user.
 */
package com.obvozo.domain.model.query

data class CreateUserQuery(
    val fname: String,
    val lname: String,
    val login: String,
    val password: String
)
