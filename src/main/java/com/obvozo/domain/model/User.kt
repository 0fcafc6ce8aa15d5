package com.obvozo.domain.model

/**
 * User domain Model.
 *
 */

data class User(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String
)
