package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * The same "questID" key also appears in SocialShareInput, alongside questType.
 */
data class QueryVariableQuestID(
    @JsonFieldName("questID")
    val questID: String
) : QueryVariables
