package app.datastore

/**
 * A Long value, such as a time in milliseconds or a version number.
 */
internal class ExpiresAtPreference(
    key: String,
    preferences: EncryptedPreferences,
    onCryptoFailure: () -> Unit
) : EncryptedPreference<Long?>(key, preferences, onCryptoFailure) {

    override fun readValue(defaultValue: Long?): Long? =
        if (preferences.contains(key)) preferences.getLong(key, defaultValue ?: 0L) else defaultValue

    override fun writeValue(value: Long?) {
        val editor = preferences.edit()
        if (value == null) editor.remove(key) else editor.putLong(key, value)
        editor.apply()
    }
}
