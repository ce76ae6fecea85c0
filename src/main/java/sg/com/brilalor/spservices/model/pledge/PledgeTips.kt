package sg.com.brilalor.spservices.model.pledge

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable with no default and must always be passed.
 */
data class PledgeTips(
    @field:JsonFieldName("message") val message: String?,
    @field:JsonFieldName("reference") val reference: String?
)
