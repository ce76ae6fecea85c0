/*
 * Keeps configuration in one in-memory Properties table that putProperties merges into, and reads
 * typed values from it. For a missing key, the non-null readers return empty, false or zero, while
 * the nullable ones return null.
 */
package app.analytics

import java.util.Properties

class PropertyConfig : PropertyConfigWriter {
    private val properties: Properties = Properties()

    override fun putProperties(properties: Properties) {
        // This merges rather than replaces: existing keys stay unless the incoming table holds the
        // same key, which overwrites them.
        this.properties.putAll(properties)
    }

    override fun readString(key: String): String {
        return properties.getProperty(key).orEmpty()
    }

    override fun readBoolean(key: String?): Boolean {
        return properties.getProperty(key)?.toBoolean() ?: false
    }

    override fun readLong(key: String?): Long {
        return properties.getProperty(key)?.toLongOrNull() ?: 0L
    }

    override fun readInteger(key: String?): Int? {
        // Unlike readInt, a non-numeric value here makes Integer.valueOf throw
        // NumberFormatException instead of giving a default.
        return properties.getProperty(key)?.let { return Integer.valueOf(it) }
    }

    override fun readText(key: String): String? {
        return properties.getProperty(key)
    }

    override fun readStringList(key: String?): List<String> {
        // Reads the raw stored object rather than a string property, so only a value stored as a
        // List comes back; anything else gives an empty list.
        val property = properties[key]
        return (property as? List<String>) ?: emptyList()
    }

    override fun readFloatObject(key: String?): Float? {
        return properties.getProperty(key)?.toFloat()
    }

    override fun readInt(key: String?): Int {
        return properties.getProperty(key)?.toIntOrNull() ?: 0
    }

    override fun readFloat(key: String?): Float {
        return properties.getProperty(key)?.toFloatOrNull() ?: 0f
    }

    override fun readBooleanObject(key: String?): Boolean? {
        return properties.getProperty(key)?.toBoolean()
    }

    override fun readMapList(key: String?): List<Map<String, Any>> {
        return (properties[key] as? MutableList<Map<String, Any>>) ?: listOf()
    }
}
