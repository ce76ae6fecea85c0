/*
 * Reads maintenance settings from stored preferences, keyed on a start and end time string. Each
 * public method reads that window first and treats it as absent unless both strings are non-blank.
 * getConfig then fills title, description and FAQ. isMaintenanceActive compares the current UTC
 * time with the parsed window. getAnnouncement returns text only while the start still lies ahead.
 */
package ev

import app.analytics.DateProvider
import app.domain.AppStateProvider
import app.ev.model.Announcement
import app.ev.model.EvMaintenanceDetails
import app.ev.model.EvMaintenanceFaq
import app.util.DateTextUtils.parseUtcDate
import app.util.isDateInFuture

class MaintenanceConfigImpl constructor(
    val configStore: AppStateProvider,
    val dateProvider: DateProvider
) : MaintenanceConfig {
    override fun getConfig(): EvMaintenanceDetails {
        val evMaintenanceDetails = EvMaintenanceDetails()
        val pair = getMaintenanceWindow()
        val startDate = pair.first
        val endDate = pair.second
        // Without a full window, the details are returned as constructed, untouched.
        if(!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            evMaintenanceDetails.title = configStore.preferences.readText("eva_config_maintenance_title") ?: ""
            evMaintenanceDetails.description = configStore.preferences.readText("eva_config_maintenance_description") ?: ""
            evMaintenanceDetails.faq =  configStore.preferences.readMapList("eva_config_maintenance_faq").orEmpty().map {
                // toString on a missing key yields the text "null", not an empty string.
                EvMaintenanceFaq(it["ques"].toString(), it["ans"].toString())
            }
        }
        return evMaintenanceDetails
    }

    override fun isMaintenanceActive(): Boolean {
        val calendar = dateProvider.calendarUTC
        val (startDateString,endDateString) = getMaintenanceWindow()
        return if(startDateString.isNullOrBlank() || endDateString.isNullOrBlank()) {
            false
        } else {
            val startDate = parseUtcDate(startDateString, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val endDate = parseUtcDate(endDateString, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val currentDate = calendar.timeInMillis
            // Active only strictly between start and end. A date that fails to parse counts as 0,
            // so an unparsable end always reads as inactive, while an unparsable start leaves only
            // the end bound.
            !(currentDate <= (startDate?.time?:0) || currentDate >= (endDate?.time?:0))
        }
    }

    override fun getAnnouncement(): Announcement? {
        val pair = getMaintenanceWindow()
        val startDate = pair.first
        val endDate = pair.second
        return if(!startDate.isNullOrBlank() && !endDate.isNullOrBlank()) {
            if(startDate.isDateInFuture()) {
                Announcement(
                    configStore.preferences.readText("eva_config_maintenance_announcement_title") ?: "",
                    configStore.preferences.readText("eva_config_maintenance_announcement_description") ?: ""
                )
            } else null
        } else {
            null
        }
    }

     /**
      * Both values are returned raw, possibly null or blank; the callers do the checking.
      */
     fun getMaintenanceWindow(): Pair<String?, String?> {
        val startDate =  configStore.preferences.readText("eva_config_maintenance_start_time")
        val endTime =  configStore.preferences.readText("eva_config_maintenance_end_time")
        return Pair(startDate, endTime)
    }

}
