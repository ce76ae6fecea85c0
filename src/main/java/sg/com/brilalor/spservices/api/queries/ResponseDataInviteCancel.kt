package sg.com.brilalor.spservices.api.queries

import json.JsonFieldName

/**
 * Response shape rather than a query variable: it does not implement QueryVariables.
 */
data class ResponseDataInviteCancel(
    @JsonFieldName("deleteSharedResourceInvite")
    val deleteSharedResourceInvite: Boolean
)
