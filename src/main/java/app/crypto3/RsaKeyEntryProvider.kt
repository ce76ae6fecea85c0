package app.crypto3

import java.security.KeyStore

/**
 * Private RSA key provider.
 */
interface RsaKeyEntryProvider {

    /**
     * The entry supplies the private key and, through its certificate, the public key.
     */
    fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry
}
