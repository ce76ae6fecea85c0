/*
 * Holds one cart order id as a GraphQL query variable.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the property id under the key cartOrderID.
 */
data class QueryVariableCartOrderId(
        @SerializedName("cartOrderID")
        val id: String
) : QueryVariables
