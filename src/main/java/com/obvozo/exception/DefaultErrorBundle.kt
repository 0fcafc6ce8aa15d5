package com.obvozo.exception

import com.google.gson.Gson
import com.obvozo.data.model.rest.BaseErrorResponse

import java.io.IOException

import retrofit2.HttpException

/**
 * Default error bundle. Builds a readable message from HTTP, network and other errors.
 */
class DefaultErrorBundle(override val exception: Throwable) : ErrorBundle {

    companion object {
        private val DEFAULT_ERROR_MSG = "Unknown error"
    }

    override val errorMessage: String
        get() {
            // A server error body yields the message of its first listed error. An empty list
            // falls through to the exception's own message.
            if (exception is HttpException) {
                val errorBody = exception.response().errorBody()
                // string() consumes the response body, so it can be read only once.
                val json = errorBody?.string()
                val errorResponse = Gson().fromJson(json, BaseErrorResponse::class.java)
                val errors = errorResponse.errors
                if (errors.isNotEmpty()) {
                    return errors[0].message
                }
            } else if (exception is IOException) {
                return "Network connection error"
            }
            // Used for errors that are neither HTTP nor IO, or for HTTP errors with no listed
            // message.
            return exception.message ?: DEFAULT_ERROR_MSG
        }
}
