/*
 * Integer form of QueryVariableId, so Gson writes "id" as a JSON number, not a string.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableIntId(
    @SerializedName("id")
    val id: Int
) : QueryVariables
