/*
 * Invite configuration parsed by Gson, with maxUsers nullable when absent.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName

data class ConfigsInvitesYcs(@SerializedName("maxUsers") val maxUsers:Int?)
