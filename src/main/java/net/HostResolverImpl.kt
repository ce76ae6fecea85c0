/*
 * Resolves through InetAddress.getByName, which throws UnknownHostException when the lookup fails.
 */
package net

import java.net.InetAddress

class HostResolverImpl : HostResolver {
    override fun resolveHost(host: String): InetAddress {
        return InetAddress.getByName(host)
    }
}
