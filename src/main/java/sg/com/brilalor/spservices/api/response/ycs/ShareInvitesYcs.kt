/*
 * Invite summary holding the accepted count, the pending invite list and the config block, each
 * null when its JSON key is missing.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName

data class ShareInvitesYcs(@SerializedName("accepted") val accepted: Int?,
                           @SerializedName("pending") val pending: List<PendingInvitesYcs>?,
                           @SerializedName("configs") val configs: ConfigsInvitesYcs?,
)
