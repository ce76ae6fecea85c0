package app.datastore

/**
 * One value kept under [key] in [preferences]. A value that cannot be decrypted or encrypted calls
 * [onCryptoFailure] and reads as the default.
 */
internal abstract class EncryptedPreference<T>(
    protected val key: String,
    protected val preferences: EncryptedPreferences,
    private val onCryptoFailure: () -> Unit
) {

    protected abstract fun readValue(defaultValue: T): T

    protected abstract fun writeValue(value: T)

    fun read(defaultValue: T): T = try {
        readValue(defaultValue)
    } catch (e: Exception) {
        onCryptoFailure()
        defaultValue
    }

    fun write(value: T) {
        try {
            writeValue(value)
        } catch (e: Exception) {
            onCryptoFailure()
        }
    }
}
