package sg.com.brilalor.spservices.api.response.tengah

/**
 * [TimeSlot] represents a time slot with its display text.
 */
data class TimeSlot(val id: String, val displayTime: String)
