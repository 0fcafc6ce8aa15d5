/*
 * Gson model for a registration reply: BaseResponse's status and errors, plus the user record
 * under data.
 */
package com.obvozo.data.model.rest

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    override val status: BaseResponse.StatusResponse,
    override val errors: List<ErrorResponse>,
    val data: RegisterData
) : BaseResponse() {

    /**
     * The JSON keys user-permissions, fname, lname and login map to renamed properties through
     * SerializedName.
     */
    data class RegisterData(
        val isAdmin: Boolean,
        @SerializedName("user-permissions")
        val userPermissions: Int,
        val id: String,
        @SerializedName("fname")
        val firstName: String,
        @SerializedName("lname")
        val lastName: String,
        @SerializedName("login")
        val email: String,
        val password: String,
        val active: Int
    )
}
