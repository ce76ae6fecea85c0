/*
 * Turns each maintenance fetch result into a flat list of entries stored on the fetcher, then
 * posts an event on the fetcher's live config. On success, the client entry and every module are
 * tagged with their type. Each is kept when it has a title, and its mapped form is added as well
 * when the mapper returns one, so one source entry can give zero, one or two items. An error
 * result changes nothing and posts no event.
 */
package sg.com.brilalor.spservices.domain

import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import app.databinding.ViewModelFactories
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceResponse
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceType
import sg.com.brilalor.spservices.model.resource.ResourceV2

internal class MaintenanceCollector(private val impl: PitstopConfigFetcherImpl) :
    FlowCollector<ResourceV2<MaintenanceResponse>> {
    override suspend fun emit(value: ResourceV2<MaintenanceResponse>) {
        when (value) {
            is ResourceV2.Success -> {
                with(impl) {
                    val response = value.data
                    val list = ArrayList<MaintenanceData>()
                    if (response != null) {
                        // Only the client entry with the "infinity" id is considered.
                        val client = response.client
                        // A client with any other id, or no client, adds nothing, and only modules
                        // can fill the list.
                        if (client != null && client.id == "infinity") {
                            client.type = MaintenanceType.CLIENT
                            if (client.title != null) {
                                list.add(client)
                            }
                            // Mapping runs even when the title is null, so an untitled entry can
                            // still show up through its mapped form.
                            val mappedClient = maintenanceMapper.mapMaintenance(client)
                            if (mappedClient != null) {
                                mappedClient.type = MaintenanceType.CLIENT
                                list.add(mappedClient)
                            }
                        }
                        // Module order in the response is kept, each module followed directly by
                        // its mapped form.
                        response.modules?.forEach { module ->
                            module.type = MaintenanceType.MODULE
                            if (module.title != null) {
                                list.add(module)
                            }
                            val mappedModule = maintenanceMapper.mapMaintenance(module)
                            if (mappedModule != null) {
                                mappedModule.type = MaintenanceType.MODULE
                                list.add(mappedModule)
                            }
                        }
                    }
                    // The whole previous list is replaced, so a null response leaves an empty list
                    // rather than the old data.
                    maintenanceList = list
                }
                // Posted after the list is assigned, so an observer that then calls
                // getMaintenanceData sees the new list.
                ViewModelFactories.postEvent(impl.mutableConfig)
            }
            // A failed fetch keeps the list from the last one.
            is ResourceV2.Error -> Unit
        }
    }
}
