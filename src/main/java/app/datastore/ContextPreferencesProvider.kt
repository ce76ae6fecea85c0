/*
 * Supplies SharedPreferences by name from the Android Context, opened in private mode; the same
 * name yields the same file.
 */
package app.datastore

import android.content.Context
import android.content.SharedPreferences

internal class ContextPreferencesProvider(
    private val context: Context
) : PreferencesProvider {

    override fun getPreferences(name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
