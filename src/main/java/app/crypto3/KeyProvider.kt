/*
 * Supplies the secret key that a text cipher encrypts and decrypts with.
 */
package app.crypto3

import javax.crypto.SecretKey

interface KeyProvider {

    val key: SecretKey
}
