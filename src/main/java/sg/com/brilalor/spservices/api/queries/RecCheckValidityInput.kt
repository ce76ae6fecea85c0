package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds a single code string; this class does no validation of it.
 */
data class RecCheckValidityInput(
    @JsonFieldName("code")
    val code: String
) : QueryVariables
