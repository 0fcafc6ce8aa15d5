/*
 * Gson model for a login reply, carrying BaseResponse's status and error list plus a nested user
 * record type.
 */
package com.obvozo.data.model.rest

import com.google.gson.annotations.SerializedName

class LoginResponse(
    override val status: BaseResponse.StatusResponse,
    override val errors: List<ErrorResponse>
) : BaseResponse() {

    /**
     * The JSON keys user-permissions, fname, lname and login map to the renamed properties through
     * SerializedName.
     */
    data class LoginData(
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
