/*
 * Gson model of a card returned after adding one. Every field defaults to null, so it can be built
 * with no arguments. toCreditCard in AddCardResponseModelV2Kt turns it into a CreditCard.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class AddCardResponseModelV2(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("expiry_month")
    val expiryMonth: Int? = null,
    @SerializedName("expiry_year")
    val expiryYear: Int? = null,
    @SerializedName("external_id")
    val externalId: String? = null,
    @SerializedName("is_default")
    val isDefault: Boolean? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("scheme")
    val scheme: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
