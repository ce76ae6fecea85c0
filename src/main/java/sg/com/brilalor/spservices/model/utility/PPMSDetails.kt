package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * exists is nullable, so null is distinct from both true and false.
 */
data class PPMSDetails(
    @JsonFieldName("exists") val exists: Boolean?,
    @JsonFieldName("account_number") val accountNumber: String?
)
