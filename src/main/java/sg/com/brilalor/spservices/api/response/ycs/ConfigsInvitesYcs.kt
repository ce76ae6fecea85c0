package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2

/**
 * maxUsers may be null, so callers must decide what an absent limit means.
 */
data class ConfigsInvitesYcs(@b_2("maxUsers") val maxUsers:Int?)
