/*
 * Wraps one string, but Gson writes the questID property under the JSON key "groupID", not
 * "questID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableGroupID(
    @SerializedName("groupID")
    val questID: String
) : QueryVariables
