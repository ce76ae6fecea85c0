package sg.com.brilalor.spservices.model.utility

import json.JsonFieldName

/**
 * exists is nullable, so null is distinct from both true and false.
 */
data class PPMSDetails(
    @JsonFieldName("exists") val exists: Boolean?,
    @JsonFieldName("account_number") val accountNumber: String?
)
