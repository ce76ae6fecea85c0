package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * The first four arguments are required; brand, fundingMethod and scheme default to null.
 */
data class CardModel(
    @b_2("nameOnCard")
    val nameOnCard: String?,
    @b_2("number")
    val number: String?,
    @b_2("securityCode")
    val securityCode: String?,
    @b_2("expiry")
    val expiry: ExpiryModel?,
    @b_2("brand")
    val brand: String? = null,
    @b_2("fundingMethod")
    val fundingMethod: String? = null,
    @b_2("scheme")
    val scheme: String? = null
)
