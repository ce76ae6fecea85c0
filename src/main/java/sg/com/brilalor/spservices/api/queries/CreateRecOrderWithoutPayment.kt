/*
 * Order payload with only items and a promo code, carrying no card, auth or device fields.
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

data class CreateRecOrderWithoutPayment(

    @SerializedName("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @SerializedName("promoCode")
    val promoCode: String
) : QueryData
