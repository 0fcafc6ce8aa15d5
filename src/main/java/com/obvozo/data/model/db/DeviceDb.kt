/*
 * Room row for the device table, one per mac; when omitted, hidden defaults to false and updated
 * to the creation time in epoch milliseconds.
 */
package com.obvozo.data.model.db

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "device")
data class DeviceDb(@PrimaryKey val mac: String,
                    val ip: String?,
                    val title: String?,
                    val number: Int?,
                    val hidden: Boolean = false,
                    val updated: Long = System.currentTimeMillis(),
                    val bssid: String?)
