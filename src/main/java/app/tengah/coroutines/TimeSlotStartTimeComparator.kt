package app.tengah.coroutines

import java.text.SimpleDateFormat
import java.util.Date
import sg.com.brilalor.spservices.api.response.tengah.TimeSlot

class TimeSlotStartTimeComparator<T>(private val dateFormat: SimpleDateFormat) : Comparator<TimeSlot> {
    // Slots are ordered by the start part of their "start - end" display time.
    override fun compare(slot1: TimeSlot, slot2: TimeSlot): Int {
        // Only the text before the first " - " is parsed, so "09:00 - 10:00" sorts by "09:00";
        // text without the separator is parsed whole.
        val startTime1 = slot1.displayTime.split(" - ").first()
        // A null parse result falls back to the current time.
        val time1 = (dateFormat.parse(startTime1) ?: Date()).time
        val startTime2 = slot2.displayTime.split(" - ").first()
        return compareValues(time1, (dateFormat.parse(startTime2) ?: Date()).time)
    }
}
