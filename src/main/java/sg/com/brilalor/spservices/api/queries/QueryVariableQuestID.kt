package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The same "questID" key also appears in SocialShareInput, alongside questType.
 */
data class QueryVariableQuestID(
    @JsonFieldName("questID")
    val questID: String
) : QueryVariables
