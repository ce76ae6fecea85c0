package app.datastore

internal class StringPreference(
    key: String,
    preferences: EncryptedPreferences,
    onCryptoFailure: () -> Unit
) : EncryptedPreference<String?>(key, preferences, onCryptoFailure) {

    override fun readValue(defaultValue: String?): String? = preferences.getString(key, defaultValue)

    override fun writeValue(value: String?) {
        // Null removes the key, so later reads fall back to the default.
        preferences.edit().putString(key, value).apply()
    }
}
