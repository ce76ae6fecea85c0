package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * value stays a String here; nothing in this class parses it.
 */
data class GracePeriod(
    @b_2("value") val value: String?,
    @b_2("unit") val unit: String?
)
