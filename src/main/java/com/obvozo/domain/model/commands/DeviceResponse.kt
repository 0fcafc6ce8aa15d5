/*
 * Device reply carrying uid, command, a command_res string and args of caller-chosen type T.
 */
package com.obvozo.domain.model.commands

data class DeviceResponse<T>(
    var uid: String,
    var command: String,
    var command_res: String,
    var args: T
)
