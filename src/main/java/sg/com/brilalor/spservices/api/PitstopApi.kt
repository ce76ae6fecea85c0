/*
 * Wraps the maintenance status service, built on the public endpoint, and returns its flow
 * unchanged.
 */
package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import sg.com.brilalor.spservices.api.error.ErrorConverter
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

class PitstopApi(
    muleSoftRetrofitBuilder: MuleSoftRetrofitBuilder,
    errorConverter: ErrorConverter
) {
    /**
     * Uses buildPublicEndpoint, whereas PaladinApi uses the authenticated builder.
     */
    private val pitstopApiService: PitstopApiService =
        muleSoftRetrofitBuilder.buildPublicEndpoint().create(PitstopApiService::class.java)

    val errorConverter: ErrorConverter = errorConverter


    fun getMaintenanceData(): Flow<ResourceV2<MaintenanceResponse>> =
        pitstopApiService.getMaintenanceData()
}
