package com.obvozo.exception

/**
 * Model for parsing exceptions coming from server
 * @param errors hold a list of every error in the response
 */
data class RestHttpException(
    val errors: ArrayList<ErrorObject>
) {
    /**
     * Field object of error response
     * @param detail actual error
     * @param status status of response
     */
    data class ErrorObject(
        val detail: String,
        val status: Int
    )
}
