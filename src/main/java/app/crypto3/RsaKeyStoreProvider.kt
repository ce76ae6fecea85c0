/*
 * Supplies the RSA private key entry and its self-signed certificate from the AndroidKeyStore
 * under a fixed alias. The first call on a device generates the key pair, which the keystore
 * stores under that alias. Every call then reads the entry back from the store.
 */
package app.crypto3

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyProperties
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.Calendar
import javax.security.auth.x500.X500Principal

/**
 * Provides access to an RSA keypair via the AndroidKeyStore, generating it
 * when it does not exist yet.
 */
internal class RsaKeyStoreProvider(private val context: Context) : RsaKeyEntryProvider {

    /**
     * Synchronized so that two first calls cannot both find the alias missing and generate two
     * pairs.
     */
    @Synchronized override fun getPrivateKeyEntry(): KeyStore.PrivateKeyEntry {
        KeyStore.getInstance(KS_TYPE).apply {
            load(null)
        }.let { ks ->
            if (!ks.containsAlias(KEY_ALIAS)) {
                // Certificate valid from now for CERT_LEN_YEARS
                val start = Calendar.getInstance()
                val end = Calendar.getInstance().also {
                    it.add(Calendar.YEAR, CERT_LEN_YEARS)
                }

                // The certificate subject is built from the alias and its serial number is always
                // 10. Validity runs from now until 30 years on.
                val spec = KeyPairGeneratorSpec.Builder(context)
                        .setAlias(KEY_ALIAS)
                        .setSubject(X500Principal("CN=$KEY_ALIAS"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()

                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KS_TYPE)
                        .apply {
                            initialize(spec)
                        }
                        .generateKeyPair()
            }

            // New and existing keys are both read back by alias, so the entry is cast to a private
            // key entry here.
            return ks.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry
        }
    }

    private companion object {
        const val CERT_LEN_YEARS = 30
        const val KS_TYPE = "AndroidKeyStore"
        const val KEY_ALIAS = "SpRsaCryptoSecret"
    }
}
