/*
 * Grace period given as a value and a unit, both kept as raw strings.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class GracePeriod(
    @SerializedName("value") val value: String?,
    @SerializedName("unit") val unit: String?
)
