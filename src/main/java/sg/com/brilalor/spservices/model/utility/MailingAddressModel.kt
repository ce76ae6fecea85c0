package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON names differ from the property names for block_or_apartment and postal_code.
 */
data class MailingAddressModel(
    @JsonFieldName("block_or_apartment") val blockOrApartment: String?,
    @JsonFieldName("street") val street: String?,
    @JsonFieldName("unit") val unit: String?,
    @JsonFieldName("postal_code") val postalCode: String?
)
