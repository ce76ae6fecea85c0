/*
 * Holds the application id and token sent when unregistering a device.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class UnregisterDevice(
    @SerializedName("application_id") val applicationId: String,
    @SerializedName("token") val token: String
)
