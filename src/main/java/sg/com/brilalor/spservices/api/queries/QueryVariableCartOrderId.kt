package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Serialized under the key cartOrderID, although the Kotlin property is just id.
 */
data class QueryVariableCartOrderId(
        @JsonFieldName("cartOrderID")
        val id: String
) : QueryVariables
