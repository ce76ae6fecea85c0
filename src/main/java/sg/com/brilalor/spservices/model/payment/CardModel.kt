/*
 * Card payload for JSON with holder name, number, security code and a nested ExpiryModel required
 * as constructor arguments; brand, funding method and scheme default to null.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class CardModel(
    @SerializedName("nameOnCard")
    val nameOnCard: String?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("securityCode")
    val securityCode: String?,
    @SerializedName("expiry")
    val expiry: ExpiryModel?,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("fundingMethod")
    val fundingMethod: String? = null,
    @SerializedName("scheme")
    val scheme: String? = null
)
