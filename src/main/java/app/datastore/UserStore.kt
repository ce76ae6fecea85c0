package app.datastore

import android.content.SharedPreferences

/**
 * Values kept for the user in one preferences file.
 */
class UserStore(private val preferences: SharedPreferences) {

    /** The text kept under [key]. */
    fun text(key: String): StoredText = StoredText(preferences, key)

    /** The green credits terms version the user accepted last ("" before any). */
    fun getCurrentTncVersion(): String = text(KEY_CURRENT_TNC_VERSION).read("")

    fun setCurrentTncVersion(version: String) = text(KEY_CURRENT_TNC_VERSION).write(version)

    private companion object {
        const val KEY_CURRENT_TNC_VERSION = "current_tnc_version"
    }
}

/**
 * One text value kept under [key]; reading it before anything was written gives the default.
 */
class StoredText(private val preferences: SharedPreferences, private val key: String) {

    fun read(defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun write(value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
