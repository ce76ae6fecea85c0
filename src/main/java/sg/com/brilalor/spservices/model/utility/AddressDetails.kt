/*
 * Carries an address that Gson reads from the block, street, floor, unit, country and postal keys.
 * Every field is nullable.
 */
package sg.com.brilalor.spservices.model.utility

import com.google.gson.annotations.SerializedName

data class AddressDetails(
    @SerializedName("block") val block: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("floor") val floor: String?,
    @SerializedName("unit") val unit: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("postal") val postal: String?
)
