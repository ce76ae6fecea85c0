/*
 * Wraps an optional API error as a consumable event; equals and hashCode compare only the wrapped
 * error, so any two events holding equal errors are equal.
 */
package app.analytics

import app.event.ConsumableEvent
import sg.com.brilalor.spservices.api.SpApiError

class ApiErrorEvent(val error: SpApiError? = null) : ConsumableEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ApiErrorEvent
        return error == other.error
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }
}
