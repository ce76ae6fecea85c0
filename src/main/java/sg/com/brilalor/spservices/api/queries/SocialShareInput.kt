package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both questID and questType are required non-null strings.
 */
data class SocialShareInput(
    @JsonFieldName("questID")
    val questID: String,
    @JsonFieldName("questType")
    val questType: String
) : QueryVariables
