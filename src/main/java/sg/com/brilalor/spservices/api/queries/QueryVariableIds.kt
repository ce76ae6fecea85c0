/*
 * Wraps a list of string ids that Gson writes as the JSON array "ids".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableIds(
    @SerializedName("ids")
    val ids: List<String>
) : QueryVariables
