package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is non-null here, unlike in ShareInvites, so callers need no null check.
 */
data class ShareRejectInvite(
        @field:b_2("data")
        val data: ShareRejectInviteResponse
)
