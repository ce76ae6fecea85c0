package app.datastore

import android.content.SharedPreferences

/**
 * Opens the app's preference files by name.
 */
interface PreferencesProvider {
    fun getPreferences(name: String): SharedPreferences
}
