package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each part may be null, and a null pending differs from an empty list.
 */
data class ShareInvitesYcs(@b_2("accepted") val accepted: Int?,
                           @b_2("pending") val pending: List<PendingInvitesYcs>?,
                           @b_2("configs") val configs: ConfigsInvitesYcs?,
)
