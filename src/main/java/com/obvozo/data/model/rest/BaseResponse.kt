/*
 * Common base for REST replies: every subclass supplies a status and an error list.
 */
package com.obvozo.data.model.rest

import com.google.gson.annotations.SerializedName

abstract class BaseResponse {

    enum class StatusResponse(val value: String) {
        /**
         * SerializedName lets Gson map these exact JSON strings onto the constants.
         */
        @SerializedName("SUCCESS")
        SUCCESS("SUCCESS"),
        @SerializedName("ERROR")
        ERROR("ERROR")
    }

    abstract val status: StatusResponse
    abstract val errors: List<ErrorResponse>
}
