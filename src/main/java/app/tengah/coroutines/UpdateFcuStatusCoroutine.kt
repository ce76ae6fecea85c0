/*
 * Watches the unit's connection status stream, stores each status list and applies the entry whose
 * thingName matches fcuId. A non-null disconnect reason becomes an error event.
 */
package app.tengah.coroutines

import app.event.ConsumableEvent
import app.event.ContentEvent
import fcu.model.FcuDisconnectReason
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

suspend fun TengahAirConControlViewModel.updateFcuStatus(): Unit = collectWithErrorHandling(fcuConnection.observeStatuses()) {
    if (it != null) {
        // On a CONTROL_COMMAND disconnect, the last stored status for this unit is applied again.
        if (it == FcuDisconnectReason.CONTROL_COMMAND) {
            statuses?.find { status -> status.thingName == fcuId }?.let(::applyFcuStatus)
        }

        // Only replace the current error when none is still pending
        val current: ConsumableEvent? = mutableError.value
        if (current == null || !current.isPending()) {
            mutableError.value = ContentEvent(it)
        }
    }
}.collect {
    statuses = it
    statuses?.find { status -> status.thingName == fcuId }?.let(::applyFcuStatus)
}
