/*
 * Forwards events to Firebase Analytics, copying each string parameter into a Bundle under the
 * same key.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(private val analytics: FirebaseAnalytics) : EventLogger {
    override fun logEvent(eventKey: String, params: Map<String, String>) {
        val bundle = Bundle().apply { params.forEach { (k, v) -> putString(k, v.orEmpty()) } }
        analytics.logEvent(eventKey, bundle)
        // The event summary is built but not written anywhere.
        "key=$eventKey, params=$bundle"
    }
}
