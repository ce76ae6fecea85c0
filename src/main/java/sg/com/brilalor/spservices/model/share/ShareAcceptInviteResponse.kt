package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds the Boolean returned under the acceptSharedResourceInvite response field.
 */
data class ShareAcceptInviteResponse(
    @JsonFieldName("acceptSharedResourceInvite")
    val acceptSharedResourceInvite: Boolean
)
