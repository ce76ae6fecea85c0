package mapper

import app.util.DateTextUtils
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData

/**
 * Turns the schedules of a maintenance entry into one entry: the window that is running now, or
 * else the next one to come.
 */
class MaintenanceMapper(private val now: () -> Long = System::currentTimeMillis) {

    /**
     * @return the entry with the title, message and times of the chosen window, or null when it has
     * no window that is running or to come
     */
    fun mapMaintenance(entry: MaintenanceData): MaintenanceData? {
        val time = now()
        val windows = entry.schedules.orEmpty().mapNotNull { schedule ->
            val start = DateTextUtils.parseUtcDate(schedule.startTime, DATE_FORMAT)?.time
            val end = DateTextUtils.parseUtcDate(schedule.endTime, DATE_FORMAT)?.time
            if (start == null || end == null || end < time) null else Triple(schedule, start, end)
        }
        val chosen = windows.firstOrNull { (_, start, end) -> time in start..end }
            ?: windows.minByOrNull { (_, start, _) -> start }
            ?: return null
        val schedule = chosen.first
        return MaintenanceData(
            entry.id,
            entry.status,
            schedule.message,
            schedule.title,
            schedule.startTime,
            schedule.endTime,
            null,
            entry.type
        )
    }

    private companion object {
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
