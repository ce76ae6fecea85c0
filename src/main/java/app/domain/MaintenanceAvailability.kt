package app.domain

import app.event.ConsumableEvent
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData

/**
 * Available means that no matching maintenance entry is active at this moment.
 */
interface MaintenanceAvailability {
    fun findActiveInfinityMaintenance(): MaintenanceData?
    fun isModuleAvailable(key: String): Boolean
    fun findActiveModuleMaintenance(moduleId: String?): MaintenanceData?
    fun isInfinityAvailable(): Boolean
    fun getModuleMaintenances(moduleId: String?): List<MaintenanceData>

    /**
     * Takes in a maintenance update from the fetcher; [event] is left pending for the screens.
     */
    fun updateMaintenance(event: ConsumableEvent)
}
