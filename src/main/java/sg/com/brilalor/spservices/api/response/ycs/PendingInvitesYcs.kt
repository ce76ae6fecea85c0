package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so an invite entry may lack any of them.
 */
data class PendingInvitesYcs(@b_2("id") val id: String?,
                             @b_2("ownerName") val ownerName: String?,
                             @b_2("ownerIamId") val ownerIamId: String?)
