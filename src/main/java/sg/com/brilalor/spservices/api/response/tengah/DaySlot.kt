/*
 * Pairs one date string with its time slots; that list can be replaced or changed in place.
 */
package sg.com.brilalor.spservices.api.response.tengah

data class DaySlot(
    val date: String,
    var timeSlots: ArrayList<TimeSlot>
)
