package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * A plain class, not a data class, so instances compare by identity.
 */
class Quota(
    @b_2("status") val status: String?
)
