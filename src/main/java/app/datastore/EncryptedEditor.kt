/*
 * Wraps a SharedPreferences editor so every typed value is turned into a string, encrypted with
 * the cipher and stored with putString. Numbers and booleans use toString, string sets are joined
 * with SET_DELIMITER, and a null string or set removes the key. remove, clear, commit and apply go
 * straight to the wrapped editor, so writes take effect only when commit or apply is called.
 */
package app.datastore

import android.content.SharedPreferences
import app.crypto3.TextCipher

/**
 * Writes values to [editor] encrypted by [cipher], as EncryptedPreferences reads them.
 */
class EncryptedEditor(
    private val cipher: TextCipher,
    private val editor: SharedPreferences.Editor
) : SharedPreferences.Editor {

    /**
     * Returns this wrapper, not the inner editor, so chained calls keep encrypting.
     */
    private fun write(key: String?, value: String?): SharedPreferences.Editor = apply {
        if (value == null) editor.remove(key) else editor.putString(key, cipher.encrypt(value))
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor = write(key, value)

    /**
     * E.g. {"a","b"} is joined to a, delimiter, b and encrypted as one string; an empty set
     * becomes an empty string, which EncryptedPreferences reads back as an empty set.
     */
    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor =
        write(key, values?.joinToString(EncryptedPreferences.SET_DELIMITER))

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = write(key, value.toString())

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = write(key, value.toString())

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = write(key, value.toString())

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = write(key, value.toString())

    override fun remove(key: String?): SharedPreferences.Editor = apply { editor.remove(key) }

    override fun clear(): SharedPreferences.Editor = apply { editor.clear() }

    override fun commit(): Boolean = editor.commit()

    override fun apply() = editor.apply()
}
