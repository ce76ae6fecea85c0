package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response shape rather than a query variable: it does not implement QueryVariables.
 */
data class ResponseDataInviteCancel(
    @JsonFieldName("deleteSharedResourceInvite")
    val deleteSharedResourceInvite: Boolean
)
