/*
 * Immutable data holder pairing a username with a password; data class equality compares both
 * fields.
 */
package com.obvozo.domain.model.query

data class LoginQuery(
    val username: String, val password: String
)
