/*
 * Builds the final OkHttpClient. It turns the pin table into a set of hostname and pin entries and
 * stores it on the builder. It then registers a configuration that takes two sets of host
 * patterns, a log-list source and a CertificateTransparencyListener callback.
 * configureCertificatePins constructs the client from the builder's state at the end of the call,
 * so any other builder setup has to happen before it. pinsByHost is shared by all instances.
 */
package app.di3

import app.datastore.AppStorage
import app.util.stripHttpScheme
import f8.f_2
import g8.b_2
import h8.a_2
import mt.d_2
import okhttp3.OkHttpClient

class CertificatePinningConfig : ApiHostConfig() {

    fun configureCertificatePins(
        builder: OkHttpClient.Builder,
        appStorage: AppStorage
    ): OkHttpClient {
        // Each host contributes one entry per pin, so the two hosts with two pins each give four
        // entries; toSet on the next step drops any repeated pair.
        val pinEntries = pinsByHost.flatMap { (hostname, pins) ->
            pins.map { pin -> d_2.b_2(hostname, pin) }
        }
        val certificatePinner = d_2(pinEntries.toSet())

        // The comparison reads the previous value of v, so it has to come before the assignment
        // below; D is cleared only when the value actually changes.
        if (certificatePinner != builder.v) {
            builder.D = null
        }
        builder.v = certificatePinner

        val ctLogListSource = a_2.a("https://www.gstatic.com/ct/log_list/v3/")

        // Create listener to log CT results
        val ctCallback = CertificateTransparencyListener()

        // The first set lists wildcard and exact host patterns as written. The second derives bare
        // host names from three base URLs via stripHttpScheme, and each name is wrapped by b_2.
        builder.b(
            f_2(
                setOf(
                    "*.up.acme-utility.example",
                    "*.acme-billing.example",
                    "*.apps.acme-cloud.example",
                    "ap-gateway.mastercard.com",
                    "gateway-japa.americanexpress.com",
                    "mtf.gateway.mastercard.com",
                    "ap.gateway.mastercard.com"
                ).map { b_2(it) }.toSet(),
                setOf(
                    stripHttpScheme("https://public.api.acme-utility.example"),
                    stripHttpScheme("https://b2c.api.acme-utility.example"),
                    stripHttpScheme("https://identity.acme-utility.example")
                ).map { b_2(it) }.toSet(),
                null,
                null,
                ctLogListSource,
                null,
                null,
                null,
                true,
                ctCallback
            )
        )

        return OkHttpClient(builder)
    }

    companion object {
        /**
         * Keys are host names or a wildcard pattern, each mapped to two pin strings that
         * configureCertificatePins expands into separate entries.
         */
        val pinsByHost = HashMap<String, Array<String>>().apply {
            put(
                "identity.acme-utility.example", arrayOf(
                    "sha256/oUmF/QXPxfTaiMZTpROv+IxrIB9s3KT8NX7+B/WVzEk=",
                    "sha256/KgfaK+1AvFQYatuf9keOsi4BIrO7tiKYFyuxCisW+Y4="
                )
            )
            put(
                "*.api.acme-utility.example", arrayOf(
                    "sha256/9m5V2kWm9U1PeZMl0/syPOs0dgyvevbdwlwzqRPfkA4=",
                    "sha256/Wb4GtGfb08qiBRukaVYRPDvWFAWwnZlKFNsqf0aOytg="
                )
            )
        }
    }

}
