/*
 * Pairs a quest id string with a quest type string, which Gson writes under "questID" and
 * "questType".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class SocialShareInput(
    @SerializedName("questID")
    val questID: String,
    @SerializedName("questType")
    val questType: String
) : QueryVariables
