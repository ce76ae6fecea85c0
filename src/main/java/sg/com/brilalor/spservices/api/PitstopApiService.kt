package sg.com.brilalor.spservices.api

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET
import retrofit2.http.Headers

import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface PitstopApiService {

    /**
     * Sends the No-Authentication header and takes no parameters, because the client id is fixed
     * inside STATUS.
     */
    @Headers("No-Authentication: true")
    @GET(PitstopApiPath.STATUS)
    fun getMaintenanceData(
    ): Flow<ResourceV2<MaintenanceResponse>>
}
