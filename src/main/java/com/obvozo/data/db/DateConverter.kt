/*
 * Room converters between a nullable Date and an epoch-millisecond Long; null maps to null both
 * ways.
 */
package com.obvozo.data.db

import android.arch.persistence.room.TypeConverter

import java.util.Date

@Suppress("unused")
class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? =
            if (timestamp == null) null else Date(timestamp)

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time
}
