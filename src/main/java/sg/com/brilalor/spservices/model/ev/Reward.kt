/*
 * Gson reward model with an integer value and step, a unit and a description, all nullable.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("value") val value: Int?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("step") val step: Int?,
    @SerializedName("description") val description: String?,
)
