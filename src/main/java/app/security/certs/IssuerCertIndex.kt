/*
 * Finds the CA certificate that issued a given certificate. Candidates are looked up by the
 * certificate's issuer name, and the first one whose public key verifies the signature is
 * returned, or null if none does.
 */
package app.security.certs

import java.security.PublicKey
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class IssuerCertIndex(vararg caCerts: X509Certificate) : IssuerLookup {

    /**
     * Certificates that share a subject land in one set, so duplicates collapse.
     */
    val certsBySubject: Map<X500Principal, Set<X509Certificate>> = caCerts
        .groupBy { it.subjectX500Principal }
        .mapValues { it.value.toSet() }

    // the issuer is a CA cert whose subject matches and whose key verifies the signature
    override fun findIssuer(cert: X509Certificate): X509Certificate? =
            certsBySubject[cert.issuerX500Principal]?.firstOrNull { cert.verifySilent(it.publicKey) }

    private fun X509Certificate.verifySilent(publicKey: PublicKey): Boolean = try {
        verify(publicKey)
        true
    } catch (exception: Exception) {
        false
    }

    // equality by value
    override fun equals(other: Any?): Boolean = other === this || other is IssuerCertIndex && other.certsBySubject == certsBySubject

    override fun hashCode(): Int = certsBySubject.hashCode()
}
