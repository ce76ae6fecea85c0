/*
 * Wraps one quest id string that Gson serializes under the key "questID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableQuestID(
    @SerializedName("questID")
    val questID: String
) : QueryVariables
