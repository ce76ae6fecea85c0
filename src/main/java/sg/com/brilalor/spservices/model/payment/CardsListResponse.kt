package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * No defaults, unlike AddCardResponseModelV2: every argument must be passed, though each may be
 * null.
 */
data class CardsListResponse(
    @b_2("created_at")
    val createdAt: String?,
    @b_2("expiry_month")
    val expiryMonth: Int?,
    @b_2("expiry_year")
    val expiryYear: Int?,
    @b_2("external_id")
    val externalId: String?,
    @b_2("is_default")
    val isDefault: Boolean?,
    @b_2("number")
    val number: String?,
    @b_2("scheme")
    val scheme: String?,
    @b_2("updated_at")
    val updatedAt: String?
)
