/*
 * Gson-mapped REC validity-check response: promotion type, numeric value and the external IDs of
 * eligible projects.
 */
package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName

data class RecCheckValidityResponseModel(
    @field:SerializedName("promotionType")
    val promotionType: String? = null,
    @field:SerializedName("value")
    val value: Long = 0,
    @field:SerializedName("eligibleProjectExtIDs")
    val eligibleProjectExtIDs: List<String>? = null
)
