/*
 * One pending invite as parsed by Gson: its id, ownerName and ownerIamId, each nullable when
 * absent.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName

data class PendingInvitesYcs(@SerializedName("id") val id: String?,
                             @SerializedName("ownerName") val ownerName: String?,
                             @SerializedName("ownerIamId") val ownerIamId: String?)
