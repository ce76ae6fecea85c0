package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * start and end stay as the raw strings from the response; nothing here parses them.
 */
data class AvailableSlot(
    @field:JsonFieldName(value = "id") val id: String,
    @field:JsonFieldName(value = "start") val start: String,
    @field:JsonFieldName(value = "end") val end: String,
    @field:JsonFieldName(value = "available") val available: Boolean
)
