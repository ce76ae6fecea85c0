/*
 * Gson envelope whose data field, unlike the invite models, is non-null.
 */
package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName

data class ShareRejectInvite(
        @field:SerializedName("data")
        val data: ShareRejectInviteResponse
)
