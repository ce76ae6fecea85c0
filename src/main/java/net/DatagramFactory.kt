/*
 * Declares how UDP receive packets, send packets and sockets are created, behind one interface.
 */
package net

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

interface DatagramFactory {
    fun createReceivePacket(buffer: ByteArray): DatagramPacket
    fun createSendPacket(buffer: ByteArray, address: InetAddress, port: Int): DatagramPacket
    fun openSocket(): DatagramSocket
}
