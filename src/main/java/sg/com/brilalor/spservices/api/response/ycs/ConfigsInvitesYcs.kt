package sg.com.brilalor.spservices.api.response.ycs

import hi.b_2

/**
 * maxUsers may be null, so callers must decide what an absent limit means.
 */
data class ConfigsInvitesYcs(@b_2("maxUsers") val maxUsers:Int?)
