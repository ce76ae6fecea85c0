/*
 * Supplies maintenance data by returning the API's flow of ResourceV2 results, with upstream work
 * moved onto the io dispatcher from the injected coroutine context.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import sg.com.brilalor.spservices.api.PitstopApi
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceResponse
import sg.com.brilalor.spservices.arch.coroutine.CoroutineContext
import sg.com.brilalor.spservices.model.resource.ResourceV2

class MaintenanceRepositoryImpl(
    val pitstopApi: PitstopApi,
    val coroutineContext: CoroutineContext
) : MaintenanceRepository {

    override fun getMaintenanceData(): Flow<ResourceV2<MaintenanceResponse>> {
        // flowOn changes only the upstream context; collectors still receive values in their own
        // context.
        return pitstopApi.getMaintenanceData().flowOn(coroutineContext.io)
    }
}
