/*
 * Keeps the home air-con items in step with the repository's status stream. Each non-null status
 * list is stored in statuses, resets a non-default control mode and is applied through
 * updateStatuses. Disconnects go to the handler lambda, which first sets or resets the control
 * mode, then clears the items, marks them under maintenance, or replays stored statuses and posts
 * the reason.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import app.fcu.state.FcuConnectionState
import app.ui.items2.AirconControlItem
import fcu.model.FcuDisconnectReason
import fcu.model.FcuErrorStatus
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

suspend fun TengahHomeAirConControlViewModel.updateFcuStatusCoroutine() {
    repository.subscribeFcuHomeStatus().handleWebSocketError(
        disconnect@{ disconnectReason ->
            if (disconnectReason == FcuDisconnectReason.SHADOW_STATE_LOST) {
                controlState.setControlUIMode(FcuConnectionState.SHADOW_STATE_LOST)
            } else {
                // Every reason except SHADOW_STATE_LOST resets the control state before the
                // per-reason handling below.
                resetControlState()
            }
            when (disconnectReason) {
                FcuDisconnectReason.NOT_PAIRED -> {
                    acControlItems.value = emptyList()
                }
                FcuDisconnectReason.MAINTENANCE -> {
                    acControlItems.value?.forEach {
                        if (it is AirconControlItem) {
                            // Only AirconControlItem entries change, and since the list value is
                            // not replaced, each changed item is notified itself.
                            it.device.errorStatus = FcuErrorStatus.MAINTENANCE
                            it.notifyChange()
                        }
                    }
                }
                else -> {
                    if (disconnectReason == FcuDisconnectReason.CONTROL_COMMAND) {
                        // Reapplies the last received statuses; nothing happens if none have
                        // arrived yet.
                        statuses?.let { updateStatuses(it) }
                    }
                    disconnectReason?.run {
                        // A new reason is only posted while the current event is absent or already handled.
                        val currentEvent = statusEvent.value
                        if (currentEvent == null || !currentEvent.isPending) {
                            statusEvent.value = ContentEvent(this)
                        }
                    }
                }
            }
        }
    ).collect {
        if (it != null) {
            statuses = it
            if (controlState.mControlUIMode != FcuConnectionState.DEFAULT) {
                resetControlState()
            }
            updateStatuses(it)
        }
    }
}
