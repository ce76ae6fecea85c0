package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields are nullable; value and step are Ints, unit a String.
 */
data class Reward(
    @b_2("value") val value: Int?,
    @b_2("unit") val unit: String?,
    @b_2("step") val step: Int?,
    @b_2("description") val description: String?,
)
