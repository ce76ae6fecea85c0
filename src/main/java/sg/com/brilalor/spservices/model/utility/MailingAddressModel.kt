/*
 * Carries a mailing address that Gson reads from snake_case JSON keys into four nullable strings.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class MailingAddressModel(
    @SerializedName("block_or_apartment") val blockOrApartment: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("postal_code") val postalCode: String?
)
