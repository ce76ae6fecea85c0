package sg.com.brilalor.spservices.model.share

import hi.JsonFieldName

/**
 * Holds the Boolean returned under the acceptSharedResourceInvite response field.
 */
data class ShareAcceptInviteResponse(
    @JsonFieldName("acceptSharedResourceInvite")
    val acceptSharedResourceInvite: Boolean
)
