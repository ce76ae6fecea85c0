/*
 * Wraps the notifications list of a JSON response, parsed by Gson.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

data class InAppNotificationsResponseModel(
    @field:SerializedName("notifications") val notifications: List<InAppNotification>? = null
)
