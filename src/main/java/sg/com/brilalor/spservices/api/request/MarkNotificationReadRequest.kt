package sg.com.brilalor.spservices.api.request

import json.JsonFieldName

/**
 * Names one notification by id, plus the event to record for it.
 */
data class MarkNotificationReadRequest(
    @JsonFieldName("id") val id: String,
    @JsonFieldName("event") val event: String
)
