/*
 * Names a notification by id together with an event string.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class MarkNotificationReadRequest(
    @SerializedName("id") val id: String,
    @SerializedName("event") val event: String
)
