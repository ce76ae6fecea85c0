package sg.com.brilalor.spservices.api.response.magnolia

import hi.b_2

/**
 * Unlike the other types here, both fields are non-nullable strings.
 */
data class ScopeResponse(
    @field:b_2("name") val name: String,
    @field:b_2("scope") val scope: String
)
