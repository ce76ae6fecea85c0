package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so it can be built with no arguments. Expiry month and year are
 * Int here, not String.
 */
data class AddCardResponseModelV2(
    @b_2("created_at")
    val createdAt: String? = null,
    @b_2("expiry_month")
    val expiryMonth: Int? = null,
    @b_2("expiry_year")
    val expiryYear: Int? = null,
    @b_2("external_id")
    val externalId: String? = null,
    @b_2("is_default")
    val isDefault: Boolean? = null,
    @b_2("number")
    val number: String? = null,
    @b_2("scheme")
    val scheme: String? = null,
    @b_2("updated_at")
    val updatedAt: String? = null
)
