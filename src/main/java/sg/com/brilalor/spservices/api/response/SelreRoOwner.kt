/*
 * Gson model for a receipt's owner, holding a nullable address, GST number and name.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName

data class SelreRoOwner(
        @SerializedName("address") val address: String?,
        @SerializedName("gst_number") val gstNumber: String?,
        @SerializedName("name") val name: String?
)
