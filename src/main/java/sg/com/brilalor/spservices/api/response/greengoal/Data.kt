/*
 * Gson model pairing a year with a numeric value; missing keys stay null.
 */
package sg.com.brilalor.spservices.api.response.greengoal

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("value")
    val value: Double? = null
)
