/*
 * Declares maintenance state: observable consumable events, a refresh trigger, and synchronous
 * data reads.
 */
package app.domain

import androidx.lifecycle.LiveData
import app.event.ConsumableEvent
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData

interface MaintenanceRepository {
    val maintenanceState: LiveData<ConsumableEvent>
    fun refreshMaintenance()
    fun getMaintenanceData(): List<MaintenanceData>
}
