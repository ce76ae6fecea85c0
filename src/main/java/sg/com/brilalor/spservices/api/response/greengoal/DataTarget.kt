/*
 * Gson model holding a used amount and a target amount, both nullable floats.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class DataTarget(
    @SerializedName("used")
    val used: Float? = null,
    @SerializedName("target")
    val target: Float? = null
)
