/*
 * Typed reads of stored settings by key, most accepting a null key. getString, getUrl and
 * getShareUrl are default members that all delegate to readString with the same key, so an
 * implementation only supplies the read methods.
 */
package app.analytics

interface Preferences {
    fun readString(key: String): String
    fun readBoolean(key: String?): Boolean
    fun readLong(key: String?): Long
    fun readInteger(key: String?): Int?
    fun readText(key: String): String?
    fun readStringList(key: String?): List<String>?
    fun readFloatObject(key: String?): Float?
    fun readInt(key: String?): Int
    fun readFloat(key: String?): Float
    fun readBooleanObject(key: String?): Boolean?
    fun readMapList(key: String?): List<Map<String, Any?>>?

    fun getString(key: String): String = readString(key)

    fun getUrl(key: String): String = readString(key)

    fun getShareUrl(key: String): String = readString(key)
}
