package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.request.DeviceInput

/**
 * Order request that carries card, auth and device fields; CreateRecOrderWithPromo adds a
 * promoCode to the same fields.
 */
data class CreateRecOrder(

    @b_2("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @b_2("cardExternalID")
    val cardExternalId: String,

    @b_2("initAuthID")
    val initAuthId: String,

    @b_2("deviceInput")
    val deviceInfo: DeviceInput
) : QueryData
