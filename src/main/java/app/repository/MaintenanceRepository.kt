package app.repository

import kotlinx.coroutines.flow.Flow

import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceResponse
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Repository for the Maintenance component.
 */
interface MaintenanceRepository {

    /**
     *
     *  Fetch maintenance data.
     */
    fun getMaintenanceData(): Flow<ResourceV2<MaintenanceResponse>>
}
