package sg.com.brilalor.spservices.api.response.magnolia

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other types here, both fields are non-nullable strings.
 */
data class ScopeResponse(
    @field:b_2("name") val name: String,
    @field:b_2("scope") val scope: String
)
