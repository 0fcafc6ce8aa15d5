/*
 * Pairs an error code with its message, both kept as strings.
 */
package com.obvozo.data.model.rest

data class ErrorResponse(val code: String, val message: String)
