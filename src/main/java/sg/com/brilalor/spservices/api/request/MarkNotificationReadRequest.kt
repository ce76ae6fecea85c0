package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Names one notification by id, plus the event to record for it.
 */
data class MarkNotificationReadRequest(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("event") val event: String
)
