/*
 * Gson model of one saved card in a card list response. toCreditCard in CardsListResponseKt
 * zero-pads the month, keeps isDefault and picks the card network from scheme.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class CardsListResponse(
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("expiry_month")
    val expiryMonth: Int?,
    @SerializedName("expiry_year")
    val expiryYear: Int?,
    @SerializedName("external_id")
    val externalId: String?,
    @SerializedName("is_default")
    val isDefault: Boolean?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("scheme")
    val scheme: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
)
