package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable, so any part of the address may be missing.
 */
data class AddressDetails(
    @JsonFieldName("block") val block: String?,
    @JsonFieldName("street") val street: String?,
    @JsonFieldName("floor") val floor: String?,
    @JsonFieldName("unit") val unit: String?,
    @JsonFieldName("country") val country: String?,
    @JsonFieldName("postal") val postal: String?
)
