package app.crypto3

import android.util.Base64
import java.nio.ByteBuffer
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

/**
 * AES-GCM implementation of [TextCipher] using the key from [KeyProvider].
 *
 * The encrypted form is the Base64 of the IV length, the IV and the ciphertext.
 */
internal class AesTextCipher(private val keyProvider: KeyProvider) : TextCipher {

    @Synchronized override fun encrypt(value: String): String {
        // Input is trimmed, so surrounding whitespace is lost on a round trip; blank input
        // encrypts to an empty string.
        val data: ByteArray = value.trim().toByteArray(Charsets.UTF_8)

        if (data.isEmpty()) {
            return ""
        }

        val key = keyProvider.key

        // No IV is passed, so the cipher picks a fresh random one on each call.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, key)
        }

        val cipherText: ByteArray = cipher.doFinal(data)

        // Read after doFinal; decrypt needs this exact IV, so it travels with the ciphertext.
        val nonce: ByteArray = cipher.iv

        // The authentication tag is appended to the ciphertext by the cipher.
        ByteBuffer.allocate(4 + nonce.size + cipherText.size).apply {
            // Four-byte big-endian length prefix, e.g. a 12-byte IV is written as 00 00 00 0C.
            putInt(nonce.size)
            put(nonce)
            put(cipherText)
        }.also { buffer ->
            return Base64.encodeToString(buffer.array(), Base64.NO_WRAP)
        }
    }

    @Synchronized override fun decrypt(value: String): String {
        // Trimmed like encrypt; an empty string decodes to no bytes and comes back as an empty
        // string.
        val input = Base64.decode(value.trim(), Base64.NO_WRAP)

        // Nothing to do
        if (input.isEmpty()) {
            return ""
        }

        val buffer = ByteBuffer.wrap(input)

        // Grab the IV first, use it in Cipher
        val nonce = ByteArray(buffer.int).also { buffer.get(it) }

        // What's left is the real ciphertext
        val inputData = ByteArray(buffer.remaining()).also { buffer.get(it) }

        val key = keyProvider.key

        val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
            // Tag length in bits; must equal the tag size appended on encrypt.
            init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, nonce))
        }

        // AEADBadTagException is thrown when the authentication check fails.
        val data: ByteArray = cipher.doFinal(inputData)

        // Data is not required to be ASCII
        return String(data, Charsets.UTF_8)
    }
}
