/*
 * Receives a host and a result through a, and sends only results of type d_2.a_2 to the shared
 * LogDispatcher at ERROR level under the "CertificateTransparency" tag; every other result is
 * dropped.
 */
package app.di3

import app.logging.LogDispatcher
import app.logging.LogLevel
import x7.a_2
import x7.d_2

class CertificateTransparencyListener : a_2 {

    override fun a(
        host: String,
        result: d_2
    ) {
        // Log failures at ERROR level
        if (result is d_2.a_2) {
            val message = "$host -> $result"
            // Lazily create the shared dispatcher
            val dispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                // Checked again under the lock so that two threads which both saw null create only
                // one dispatcher.
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            dispatcher?.log("CertificateTransparency", message, LogLevel.ERROR)
        }
    }
}
