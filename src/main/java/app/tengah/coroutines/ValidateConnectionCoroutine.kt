/*
 * Checks whether the paired unit is online by fetching its status, and does nothing when
 * pairingData is null. Online marks the unit paired and reports DONE only if a pair was pending.
 * Offline or failed checks raise an error only when announceError is set.
 */
package app.tengah.coroutines

import app.event.ContentEvent
import app.fcu.state.FcuErrorType
import app.fcu.state.ProvisioningState
import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel

suspend fun TengahPairingViewModel.validateConnection(announceError: Boolean) {
    pairingData?.let {
        handleError(tengahProvider.getFcuStatus(it.thingName, accountNumber)) {
            if (announceError) {
                errorResult.value = ContentEvent(FcuErrorType.GENERIC)
            }
        }.collect {
            // A null status counts as offline.
            if (it?.isOnline == true) {
                isPaired = true

                if (hasPendingPair) {
                    pairStateResult.value = ContentEvent(ProvisioningState.DONE)
                }
            } else if (announceError) {
                errorResult.value = ContentEvent(FcuErrorType.DEVICE_OFFLINE)
            }
        }
    }
}
