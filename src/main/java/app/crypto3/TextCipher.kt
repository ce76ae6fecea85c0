/*
 * Encrypts and decrypts strings; each implementation fixes its own text encodings.
 */
package app.crypto3

interface TextCipher {
    fun encrypt(value: String): String
    fun decrypt(value: String): String
}
