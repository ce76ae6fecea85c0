/*
 * Keeps one AES key for GCM encryption and decryption in the AndroidKeyStore under a fixed alias.
 * Each read of the key loads the store, generates the entry if it is absent, and returns it. If
 * the stored entry can no longer be recovered, it logs the error, deletes the entry and generates
 * a replacement.
 */
package app.crypto3

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.logging.LogDispatcher
import app.logging.LogLevel
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Provides access to an AES key kept in the AndroidKeyStore. An entry that can
 * no longer be recovered is deleted and generated again.
 */
internal class KeystoreKeyProvider : KeyProvider {

    /**
     * Builds the generation spec for the fixed alias and generates the key. The keystore provider
     * stores the new key itself, so callers read it back by alias.
     */
    private fun configureGenerator(generator: KeyGenerator) {
        KeyGenParameterSpec.Builder(
                SECRET_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    // The biometric-enrollment setting only exists from API level N, so older
                    // devices skip it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Invalidate the key when new biometrics are enrolled
                        setInvalidatedByBiometricEnrollment(true)
                    }
                }
                .build().also {
                    generator.init(it)
                    generator.generateKey()
                }
    }

    /**
     * Synchronized so that two concurrent first reads cannot both pass the alias check and
     * generate twice. Every call reloads the keystore instead of caching the key.
     */
    @get:Synchronized override val key: SecretKey
        get() {
            val ks = KeyStore.getInstance(KS_TYPE).also {
                it.load(null)
            }

            // Used to create a key or delete and create a more up to date key
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                    KS_TYPE)

            if (!ks.containsAlias(SECRET_KEY_ALIAS)) {
                configureGenerator(keyGenerator)
            }

            try {
                return ks.getKey(SECRET_KEY_ALIAS, null) as SecretKey
            } catch (e: UnrecoverableKeyException) {
                val error = "Delete and re-generate entry because of: ${e.message}"
                // Reuses the shared dispatcher, or creates one under a lock on its class when none
                // is set yet, then logs through whatever instance is set.
                val dispatcher = LogDispatcher.instance ?: run {
                    synchronized(LogDispatcher::class.java) {
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                    LogDispatcher.instance
                }
                dispatcher?.log(TAG, error, LogLevel.ERROR)
                ks.deleteEntry(SECRET_KEY_ALIAS)
                configureGenerator(keyGenerator)
                // This read after regeneration is outside the try, so a repeated failure here
                // propagates to the caller.
                return ks.getKey(SECRET_KEY_ALIAS, null) as SecretKey
            }
        }

    private companion object {
        const val TAG = "AndroidAesKeyProvider"

        const val KS_TYPE = "AndroidKeyStore"

        private const val SECRET_KEY_ALIAS = "SpCryptoSecret"
    }
}
