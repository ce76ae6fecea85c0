package app.domain

import app.util.DateTextUtils
import java.util.Calendar
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceType

class MaintenanceRepositoryImpl(private val repository: MaintenanceRepository) :
    MaintenanceRepository2 {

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
