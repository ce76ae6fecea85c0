/*
 * Gson-mapped pledge tip: a message text plus a reference string.
 */
package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeTips(
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("reference") val reference: String?
)
