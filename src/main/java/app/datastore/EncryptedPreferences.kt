package app.datastore

import android.content.SharedPreferences
import app.crypto3.TextCipher

/**
 * Preferences whose values are stored encrypted by [cipher]; every value is kept as encrypted
 * text and turned back into its type when read. Keys are stored as they are.
 */
class EncryptedPreferences(
    private val cipher: TextCipher,
    private val preferences: SharedPreferences
) : SharedPreferences {

    private fun read(key: String?): String? = preferences.getString(key, null)?.let { cipher.decrypt(it) }

    override fun getAll(): MutableMap<String, *> =
        preferences.all.mapValuesTo(mutableMapOf()) { (_, value) -> (value as? String)?.let { cipher.decrypt(it) } }

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.let { text -> if (text.isEmpty()) mutableSetOf() else text.split(SET_DELIMITER).toMutableSet() } ?: defValues

    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue

    override fun contains(key: String?): Boolean = preferences.contains(key)

    override fun edit(): SharedPreferences.Editor = EncryptedEditor(cipher, preferences.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        preferences.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        preferences.unregisterOnSharedPreferenceChangeListener(listener)

    internal companion object {
        /** Separates the members of a string set; it never occurs in the app's stored values. */
        const val SET_DELIMITER = "\u001F"
    }
}
