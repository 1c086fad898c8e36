/*
 * Converts between Date and epoch-millisecond Long so Room can store dates as integers, mapping
 * null to null in both directions.
 */
package com.zenlavex.data;

import androidx.room.TypeConverter;

import java.util.Date;

public class RoomDataConverter {
    @SuppressWarnings("unused")
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @SuppressWarnings("unused")
    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
