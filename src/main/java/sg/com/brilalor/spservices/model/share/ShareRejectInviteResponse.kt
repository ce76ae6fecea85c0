/*
 * Holds the Boolean that the reply sends under the rejectSharedResourceInvite key.
 */
package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName

data class ShareRejectInviteResponse(
        @field:SerializedName("rejectSharedResourceInvite")
        val rejectSharedResourceInvite: Boolean
)
