/*
 * Carries the metadata and reference ID strings read from the JSON keys of the same names.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName

data class PaynowQR(
    @SerializedName("metadata")
    val metadata: String,
    @SerializedName("referenceId")
    val referenceId: String
)
