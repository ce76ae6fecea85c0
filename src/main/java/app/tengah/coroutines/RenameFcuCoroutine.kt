/*
 * Renames the current FCU through the Tengah provider for the cooling account; if no cooling
 * account number is found, nothing is sent and no error is shown.
 */
package app.tengah.coroutines

import app.analytics.TextContent
import app.event.ConsumableEvent
import event.postDefaultError
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

internal suspend fun TengahAirConControlViewModel.renameFcuCoroutine(fcuName: String) {
    findCoolingAccountNumber()?.let { cooling ->
        handleError(tengahProvider.updateFcuName(fcuName, cooling, fcuId)) {
            _generalError.value = TextContent(it.message)
        }.collect { response ->
            if (response?.updateFCUName == true) {
                fcuCode = fcuName
                mutableBanner.value = ConsumableEvent()
            } else {
                _generalError.postDefaultError()
            }
        }
    }
}
