package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null strings, so callers must supply externalId and status together.
 */
data class QueryVariableEvPlanDetails(
    @JsonFieldName("externalId")
    val externalId: String,
    @JsonFieldName("status")
    val status: String
) : QueryVariables
