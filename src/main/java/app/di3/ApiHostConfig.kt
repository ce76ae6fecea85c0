/*
 * Supplies an OkHttp client builder with a list of allowed API hosts and a shared map from short
 * service keys to base URLs. configureClient calls getAllowedDomains, strips the https scheme from
 * each entry and passes the resulting host names into the builder calls. A subclass that overrides
 * getAllowedDomains therefore changes what reaches the builder. Each config instance holds its own
 * NetworkState in state.
 */
package app.di3

import okhttp3.OkHttpClient

abstract class ApiHostConfig {
    val state = NetworkState()

    fun configureClient(builder: OkHttpClient.Builder) {
        val allowedDomains = getAllowedDomains()
        val allowedHosts = allowedDomains.map { it.replace("https://", "") }

        builder.a(
            o9.f_2(
                allowedHosts
            )
        )

        builder.b(
            mb.f_2(
                allowedHosts,
                mb.b_2(),
                q9.a_2.g,
                null,
                da.a_2(20.0f / 100),
                mb.e_2.a
            )
        )

        builder.e = o9.d_2.a_2()
    }

    open fun getAllowedDomains(): List<String> {
        // The set drops duplicates: the b2c base URL comes from both the mappings and the literal
        // list but appears once, which gives eight distinct entries.
        val allHosts = mutableSetOf<String>()
        allHosts.addAll(domainMappings.values)

        allHosts.addAll(
            arrayOf(
                "https://identity.acme-utility.example",
                "https://firebasedynamiclinks.googleapis.com",
                "https://jarvis-api.up.acme-utility.example",
                "https://profile.up.acme-utility.example",
                "https://public.api.acme-utility.example",
                "https://b2c.api.acme-utility.example",
                "https://kleio-public.acme-cms.example"
            )
        )
        return allHosts.toList()
    }

    companion object {
        /**
         * Shared by every instance through the companion object; every key except "public-mera"
         * resolves to the same b2c base URL, and the values feed getAllowedDomains.
         */
        val domainMappings = HashMap<String, String>().apply {
            val b2cHost = "https://b2c.api.acme-utility.example"
            listOf(
                "jarvis" to b2cHost,
                "notifications" to b2cHost,
                "eva" to b2cHost,
                "nomisma" to b2cHost,
                "priceplan" to b2cHost,
                "lightcabin" to b2cHost,
                "1up" to b2cHost,
                "profile" to b2cHost,
                "bolt" to b2cHost,
                "njord" to b2cHost,
                "frosty" to b2cHost,
                "frieza" to b2cHost,
                "ares" to b2cHost,
                "public-mera" to "https://mera.api.acme-utility.example",
                "paladin" to b2cHost,
                "ema" to b2cHost,
                "bff" to b2cHost
            ).forEach { put(it.first, it.second) }
        }
    }
}
