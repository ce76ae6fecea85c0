/*
 * Finds the configured cycle period containing a given moment, in the Asia/Singapore time zone.
 * Month-day start entries from stored preferences, or quarterly defaults, become dates in one
 * year, and the first two entries are added again in the next year. The first consecutive pair of
 * dates that encloses the moment gives a start at midnight and an end one second before the next
 * start.
 */
package app.greenup.campaign

import app.domain.AppStateProvider
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class RevampCycleCalculator(private val appConfigManager: AppStateProvider) {

    fun getCycleRange(today: Date = Date()): Pair<Date?, Date?> {
        var cycleList = appConfigManager.preferences.readStringList("leaf_revamp_config_cycle_list").orEmpty()

        if (cycleList.isEmpty()) {
            cycleList = DEFAULT_CYCLE_LIST
        }

        val dateList = ArrayList<Date>()
        // The year comes from the current system time, while month and day are overwritten for
        // each entry.
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone("Asia/Singapore")
            time = Date()
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        for (dateString in cycleList) {
            // "04-01" gives April 1, and the month is shifted from one-based text to Calendar's
            // zero-based month.
            val dateParams = dateString.split("-").toTypedArray()
            calendar.set(Calendar.MONTH, dateParams[0].toInt() - 1)
            calendar.set(Calendar.DAY_OF_MONTH, dateParams[1].toInt())
            dateList.add(calendar.time)
        }
        // adding first item + 1 yr
        val lastDate = cycleList.first().split("-").toTypedArray()
        calendar.set(Calendar.MONTH, lastDate[0].toInt() - 1)
        calendar.set(Calendar.DAY_OF_MONTH, lastDate[1].toInt())
        calendar.add(Calendar.YEAR, 1)
        dateList.add(calendar.time)
        // adding second item + 1 yr
        val firstDate = cycleList[1].split("-").toTypedArray()
        calendar.set(Calendar.MONTH, firstDate[0].toInt() - 1)
        calendar.set(Calendar.DAY_OF_MONTH, firstDate[1].toInt())
        dateList.add(calendar.time)

        var cycleRange: Pair<Date, Date>? = null

        for (i in dateList.indices) {
            val current = dateList[i]
            if (i < dateList.size - 1) {
                val next = dateList[i + 1]
                // Both bounds are inclusive. With the defaults, May 10 gives April 1 00:00:00 to
                // June 30 23:59:59, and a moment exactly at July 1 midnight matches the earlier
                // period.
                if (today >= current && today <= next) {
                    val temp = Calendar.getInstance().apply {
                        timeZone = TimeZone.getTimeZone("Asia/Singapore")
                        time = next
                        add(Calendar.SECOND, -1)
                    }
                    cycleRange = Pair(current, temp.time)
                    break
                }
            }
        }
        // Both parts are null when no consecutive pair of dates encloses today.
        return Pair(cycleRange?.first, cycleRange?.second)
    }

    companion object {
        val DEFAULT_CYCLE_LIST = arrayListOf(
            "01-01", "04-01", "07-01", "10-01"
        )
    }
}
