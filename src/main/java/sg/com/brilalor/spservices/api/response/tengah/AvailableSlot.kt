/*
 * Holds one appointment time slot read from JSON by Gson; start and end stay raw strings, and
 * available flags whether it can be booked.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName

data class AvailableSlot(
    @field:SerializedName(value = "id") val id: String,
    @field:SerializedName(value = "start") val start: String,
    @field:SerializedName(value = "end") val end: String,
    @field:SerializedName(value = "available") val available: Boolean
)
