package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are nullable; updatedAt stays a raw, unparsed string.
 */
data class Stats(
    @JsonFieldName("claimed_number")
    val claimedNumber: Int?,

    @JsonFieldName("updated_at")
    val updatedAt: String?
)
