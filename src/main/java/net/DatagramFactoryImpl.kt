/*
 * Builds packets with the JDK constructors, each sized to its whole buffer, and opens a socket
 * bound to any free local port.
 */
package net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

class DatagramFactoryImpl : DatagramFactory {
    override fun createReceivePacket(buffer: ByteArray): DatagramPacket = DatagramPacket(buffer, buffer.size)
    override fun createSendPacket(buffer: ByteArray, address: InetAddress, port: Int) = DatagramPacket(buffer, buffer.size, address, port)
    override fun openSocket(): DatagramSocket = DatagramSocket()
}
