/*
 * Maps plan metadata from snake_case JSON keys; every field is nullable, so an absent key gives
 * null instead of a failure.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("plan_name")
    val planName: String?,
    @SerializedName("quota")
    val quota: Int?,
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("is_skip_cycle")
    val isSkipCycle: Boolean?
)
