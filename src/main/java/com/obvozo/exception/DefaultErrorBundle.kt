package com.obvozo.exception

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obvozo.data.model.rest.BaseErrorResponse
import com.obvozo.data.model.rest.ErrorResponse

import java.io.IOException

import retrofit2.HttpException

/**
 * Default error bundle. Builds a readable message from HTTP, network and other errors.
 */
class DefaultErrorBundle(override val exception: Throwable) : ErrorBundle {

    companion object {
        private val DEFAULT_ERROR_MSG = "Unknown error"
    }

    // string() consumes the response body, so it is read once and kept.
    private val errorJson by lazy { (exception as? HttpException)?.response()?.errorBody()?.string() }

    override val errorMessage: String
        get() {
            // A server error body yields the message of its first listed error. An empty list, or
            // a body that is empty or not JSON, falls through to the exception's own message.
            if (exception is HttpException) {
                val errorResponse = try {
                    Gson().fromJson(errorJson, BaseErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                val errors: List<ErrorResponse>? = errorResponse?.errors
                if (errors != null && errors.isNotEmpty()) {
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
