/*
 * Wraps a QueryData value so Gson writes it under the variables key input.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableInput(
    @SerializedName("input")
    val input: QueryData
): QueryVariables
