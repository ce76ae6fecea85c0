package app.crypto3

import android.annotation.SuppressLint
import android.content.Context
import android.security.keystore.KeyProperties
import android.util.Base64
import app.datastore.EncryptedEditor
import app.datastore.EncryptedPreferences
import app.util.hashCodeHex
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Provides access to an AES 128 bit key in an encrypted shared preference
 * crude persistent key store.
 */
internal class PreferencesKeyProvider(context: Context, cipher: TextCipher) : KeyProvider {

    /**
     * The key is stored through the given TextCipher, in a file named by the hash of SECRET_NAME.
     */
    private val preferences =
            EncryptedPreferences(cipher, context.getSharedPreferences(SECRET_NAME.hashCodeHex(), Context.MODE_PRIVATE))

    /**
     * Reads the stored key, generating and storing a random one when there is none.
     */
    @get:Synchronized @get:SuppressLint("ApplySharedPref")
    override val key: SecretKey
        get() {
            var raw: ByteArray = ByteArray(SECRET_SIZE)
            val dataKey = preferences.getString(DATA_KEY, null)
            when {
                // Null or empty means no key yet; a random one is committed synchronously so the
                // next read returns the same bytes.
                dataKey.isNullOrEmpty() -> {
                    SecureRandom().nextBytes(raw)
                    (preferences.edit() as EncryptedEditor)
                            .putString(DATA_KEY, Base64.encodeToString(raw, Base64.NO_WRAP))
                            // BLOCK on generation
                            .commit()
                }
                else -> {
                    // Stored as Base64 without line breaks; 16 bytes encode to 24 characters.
                    raw = Base64.decode(dataKey, Base64.NO_WRAP)
                }
            }

            return SecretKeySpec(raw, KeyProperties.KEY_ALGORITHM_AES)
        }

    private companion object {
        const val SECRET_NAME = "secret_preferences"
        const val DATA_KEY = "data_key"

        /**
         * 16 bytes gives an AES-128 key.
         */
        const val SECRET_SIZE = 16
    }
}
