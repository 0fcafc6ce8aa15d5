/*
 * Converts a domain value into type To, which may be nullable.
 */
package com.obvozo.domain.mapper

interface OutputMapper<From, To: Any?> {
    fun transformFromDomain(item: From): To
}
