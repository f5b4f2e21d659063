/*
 * Converts list and map fields to JSON strings for Room storage and back, so an entity can keep a
 * collection in one column. Writers serialize with a fresh Gson and turn null into an empty
 * string. Readers parse through GsonUtils and turn a null column into an empty, mutable
 * collection.
 */
package database

import androidx.room.TypeConverter
import com.didiglobal.lolly.data.IpRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap
import json.GsonUtils

class Converters {

    companion object {

        @JvmStatic
        @TypeConverter
        fun fromStringList(list: List<String>?): String {
            return list?.let {
                Gson().toJson(it)
            } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun fromIpRecordList(list: List<IpRecord>?): String {
            return list?.let {
                Gson().toJson(it)
            } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun fromMap(map: Map<String, Any?>?): String {
            return map?.let {
                Gson().toJson(it)
            } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun toStringList(str: String?): List<String> {
            // The anonymous TypeToken subclass keeps the element type String at runtime, which
            // erasure would otherwise drop from List.
            val type = object : TypeToken<List<String>>() {}.type
            return str?.let {
                GsonUtils.fromJsonList(str, type)
            } ?: mutableListOf()
        }

        @JvmStatic
        @TypeConverter
        fun toIpRecordList(str: String?): List<IpRecord> {
            val type = object : TypeToken<List<IpRecord>>() {}.type
            return str?.let {
                GsonUtils.fromJsonList(str, type)
            } ?: mutableListOf()
        }

        @JvmStatic
        @TypeConverter
        fun toMap(str: String?): HashMap<String, Any> {
            return str?.let {
                GsonUtils.fromJsonToMap(it)
            } ?: hashMapOf()
        }
    }
}
