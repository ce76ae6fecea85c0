/*
 * Opens the repository connection for topic with one id per fcuItems entry, empty for null items,
 * and suspends while collecting it.
 */
package app.tengah.coroutines

import kotlinx.coroutines.flow.collect
import sg.com.brilalor.spservices.viewmodel.tengah.TengahHomeAirConControlViewModel

suspend fun TengahHomeAirConControlViewModel.startWebSocketCoroutine(topic: String) {
    val deviceIds = ArrayList<String>().apply {
        fcuItems.forEach { add(it?.thingName.orEmpty()) }
    }
    repository.startConnection(topic, deviceIds).handleWebSocketError {}.collect()
}
