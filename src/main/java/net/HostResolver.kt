/*
 * Declares how a host name or address text is resolved into an InetAddress.
 */
package net

import java.net.InetAddress

interface HostResolver {
    fun resolveHost(host: String): InetAddress
}
