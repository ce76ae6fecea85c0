package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName as b_2

/**
 * The result is a non-null Boolean, so callers can branch on it directly.
 */
data class ShareRejectInviteResponse(
        @field:b_2("rejectSharedResourceInvite")
        val rejectSharedResourceInvite: Boolean
)
