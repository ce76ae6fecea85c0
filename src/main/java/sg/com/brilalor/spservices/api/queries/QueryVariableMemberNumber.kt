/*
 * Wraps one member number string that Gson serializes under the key "memberNumber".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class QueryVariableMemberNumber(
    @SerializedName("memberNumber")
    val memberNumber: String
) : QueryVariables
