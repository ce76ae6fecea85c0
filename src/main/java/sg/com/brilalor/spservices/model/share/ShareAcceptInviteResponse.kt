/*
 * Payload whose acceptSharedResourceInvite flag Gson reads from the same-named JSON key.
 */
package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName

data class ShareAcceptInviteResponse(
    @SerializedName("acceptSharedResourceInvite")
    val acceptSharedResourceInvite: Boolean
)
