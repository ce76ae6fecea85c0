/*
 * Maps a nullable Boolean onto one key of the encrypted store: writing null removes the key, and
 * any other value is put and applied.
 */
package app.datastore

/**
 * A [Preference] to read and write a nullable [Boolean].
 */
internal class BooleanPreference(
    key: String,
    preferences: EncryptedPreferences,
    onCryptoFailure: () -> Unit
) : EncryptedPreference<Boolean?>(key, preferences, onCryptoFailure) {

    override fun readValue(defaultValue: Boolean?): Boolean? {
        // Never returns null: a missing key gives the default, and a null default becomes false.
        return preferences.getBoolean(key, defaultValue ?: false)
    }

    override fun writeValue(value: Boolean?) {
        if (value == null) {
            val editor = preferences.edit()
            editor.remove(key)
            editor.apply()
        } else {
            val editor = preferences.edit()
            editor.putBoolean(key, value).apply()
        }
    }
}
