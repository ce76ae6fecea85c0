/*
 * Starts the FCU connection for this view model's fcuId alone using the token; emitted values are
 * collected and discarded.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.tengah.TengahAirConControlViewModel

internal suspend fun TengahAirConControlViewModel.startWebSocketCoroutine(
    token: String
) {
    collectWithErrorHandling(
        fcuConnection.startConnection(token, arrayListOf(fcuId))
    ) { }.collect()
}
