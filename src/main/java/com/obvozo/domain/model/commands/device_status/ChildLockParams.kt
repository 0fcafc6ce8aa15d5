/*
 * Wraps child_lock_function for Gson JSON round trips, and fromJson returns a default instance
 * holding 0 when Gson yields null.
 */
package com.obvozo.domain.model.commands.device_status

import com.google.gson.Gson

import java.io.Serializable

data class ChildLockParams(
    var child_lock_function: Int? = 0
) : Serializable {

    fun toJson() : String {
        return Gson().toJson(this)
    }

    companion object {
        fun fromJson(json: String?): ChildLockParams {
            return Gson().fromJson(json, ChildLockParams::class.java) ?: ChildLockParams()
        }
    }

}
