/*
 * Pairs one quiz item ID with the list of values chosen for it.
 */
package sg.com.brilalor.spservices.api.request

import com.google.gson.annotations.SerializedName

data class CarbonFootprintQuizAnswer (
    @SerializedName("itemID") val itemId: String,
    @SerializedName("values") val values: List<String>
)
