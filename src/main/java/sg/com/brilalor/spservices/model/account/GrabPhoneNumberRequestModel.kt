/*
 * Request body that carries extras as a single JSON string value.
 */
package sg.com.brilalor.spservices.model.account

import com.google.gson.annotations.SerializedName

data class GrabPhoneNumberRequestModel(
    @SerializedName("extras") val extras: String
)
