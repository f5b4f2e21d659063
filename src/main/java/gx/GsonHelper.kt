/*
 * One shared Gson instance parses JSON into any Type, generic ones included.
 */
package gx

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonHelper {
    private val gson = Gson()

    fun <T> fromJson(json: String, type: Type): T? = gson.fromJson(json, type)
}
