package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * value is non-null and defaults to 0. A null ID list is distinct from an empty one.
 */
data class RecCheckValidityResponseModel(
    @field:JsonFieldName("promotionType")
    val promotionType: String? = null,
    @field:JsonFieldName("value")
    val value: Long = 0,
    @field:JsonFieldName("eligibleProjectExtIDs")
    val eligibleProjectExtIDs: List<String>? = null
)
