/*
 * Wraps one string id that Gson serializes under the JSON key "id".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableId(
    @SerializedName("id")
    val id: String
) : QueryVariables
