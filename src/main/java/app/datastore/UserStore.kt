package app.datastore

import android.content.SharedPreferences

/**
 * Values kept for the user in one preferences file.
 */
class UserStore(private val preferences: SharedPreferences) {

    /** The text kept under [key]. */
    fun text(key: String): StoredText = StoredText(preferences, key)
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
