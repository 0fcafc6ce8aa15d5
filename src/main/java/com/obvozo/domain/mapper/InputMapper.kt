/*
 * Converts a value of type From into the domain type To.
 */
package com.obvozo.domain.mapper

interface InputMapper<From, To> {
    fun transformToDomain(item: From): To
}
