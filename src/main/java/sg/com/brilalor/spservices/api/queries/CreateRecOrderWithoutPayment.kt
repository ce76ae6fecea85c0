package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries no card, auth or device fields, only the items and promoCode.
 */
data class CreateRecOrderWithoutPayment(

    @b_2("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @b_2("promoCode")
    val promoCode: String
) : QueryData
