/*
 * Reads a Gson string, returning null for both a missing key and a JSON null.
 */
package app.util

import com.google.gson.JsonNull
import com.google.gson.JsonObject

object JsonStringUtils {
    fun JsonObject.getStringOrNull(key: String): String? =
        this[key]?.let { if (it is JsonNull) null else it.asString }
}
