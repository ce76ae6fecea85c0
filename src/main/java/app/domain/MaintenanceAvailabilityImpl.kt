package app.domain

import app.event.ConsumableEvent
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.util.DateTextUtils
import java.util.Calendar
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceType

class MaintenanceAvailabilityImpl(private val repository: MaintenanceRepository) :
    MaintenanceAvailability {

    override fun findActiveInfinityMaintenance(): MaintenanceData? =
        repository.getMaintenanceData().find {
            it.id == "infinity" && it.type == MaintenanceType.CLIENT && it.isMaintenanceActive()
        }

    /**
     * True when no MODULE entry for key is active now. Inactive or expired entries do not block
     * the module.
     */
    override fun isModuleAvailable(key: String): Boolean =
        repository.getMaintenanceData().filter {
            it.id == key && it.type == MaintenanceType.MODULE && it.isMaintenanceActive()
        }.isEmpty()

    /**
     * A null moduleId matches only entries whose id is also null.
     */
    override fun findActiveModuleMaintenance(moduleId: String?): MaintenanceData? =
        repository.getMaintenanceData().find {
            it.id == moduleId && it.type == MaintenanceType.MODULE && it.isMaintenanceActive()
        }

    override fun isInfinityAvailable(): Boolean =
        repository.getMaintenanceData().filter {
            it.id == "infinity" && it.type == MaintenanceType.CLIENT && it.isMaintenanceActive()
        }.isEmpty()

    /**
     * This has no time check, so past and future maintenances are included as well.
     */
    override fun getModuleMaintenances(moduleId: String?): List<MaintenanceData> =
        repository.getMaintenanceData().filter {
            it.id == moduleId && it.type == MaintenanceType.MODULE
        }

    /** Whether the client was available at the last update; null before the first one. */
    private var clientAvailable: Boolean? = null

    /**
     * Records the client's availability at each fresh update and logs when it changes: the start
     * of a client maintenance with its window, and its end. An event already consumed (the
     * repeat that a new observer receives) is skipped; the event itself is not consumed.
     */
    @Synchronized
    override fun updateMaintenance(event: ConsumableEvent) {
        if (!event.isPending) return
        val active = findActiveInfinityMaintenance()
        val available = active == null
        if (clientAvailable != available) {
            clientAvailable = available
            if (active != null) {
                LogDispatcher.getInstance()?.log("MaintenanceRepository",
                    "Client maintenance ${active.startTime} - ${active.endTime}: ${active.title.orEmpty()}", LogLevel.WARNING)
            } else {
                LogDispatcher.getInstance()?.log("MaintenanceRepository", "Client available", LogLevel.INFO)
            }
        }
    }

    /**
     * A time that fails to parse falls back to 0, the epoch. Both ends are inclusive, so 10:00Z to
     * 12:00Z is active from 10:00:00 through 12:00:00. An end before the start, or both ends
     * missing, means the entry is never active.
     */
    private fun MaintenanceData.isMaintenanceActive(): Boolean {
        val startDate = DateTextUtils.parseUtcDate(this.startTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val endDate = DateTextUtils.parseUtcDate(this.endTime, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val startTime = startDate?.time ?: 0
        val endTime = endDate?.time ?: 0
        // timeInMillis is epoch milliseconds, so the device time zone does not affect the
        // comparison.
        val utcNow = Calendar.getInstance()
        return (startTime..endTime).contains(utcNow.timeInMillis)
    }
}
