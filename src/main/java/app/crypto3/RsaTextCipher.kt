/*
 * Encrypts with the public key from the keystore certificate and decrypts with the private key,
 * using RSA with PKCS#1 padding. Both directions take Base64 input and give Base64 output, so
 * decrypt returns the Base64 of the plaintext bytes rather than decoded text.
 */
package app.crypto3

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher

/**
 * RSA implementation of [TextCipher] using the key pair from [RsaKeyEntryProvider].
 *
 * Both input and output are Base64 encoded.
 */
internal class RsaTextCipher(private val keyEntryProvider: RsaKeyEntryProvider) : TextCipher {

    @Synchronized override fun encrypt(value: String): String {
        val data = Base64.decode(value, Base64.NO_WRAP)

        val publicKey = keyEntryProvider.getPrivateKeyEntry().certificate.getPublicKey()
        val encryptedData = crypt(Cipher.ENCRYPT_MODE, data, publicKey)

        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    @Synchronized override fun decrypt(value: String): String {
        val data = Base64.decode(value, Base64.NO_WRAP)

        val privateKey = keyEntryProvider.getPrivateKeyEntry().privateKey
        val decryptedData = crypt(Cipher.DECRYPT_MODE, data, privateKey)

        return Base64.encodeToString(decryptedData, Base64.NO_WRAP)
    }

    /**
     * Empty input is returned unchanged without creating a cipher, so an empty string comes back
     * empty. Otherwise a new cipher is created on each call.
     */
    private fun crypt(mode: Int, data: ByteArray, key: Key): ByteArray {
        if (!data.isEmpty()) {
            return Cipher.getInstance(ALGORITHM).apply {
                init(mode, key)
            }.doFinal(data)
        }
        return data
    }

    private companion object {
        const val ALGORITHM = "RSA/ECB/PKCS1Padding"
    }
}
