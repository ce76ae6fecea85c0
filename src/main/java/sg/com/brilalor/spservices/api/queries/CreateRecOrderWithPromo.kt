package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.request.DeviceInput

/**
 * Same fields as CreateRecOrder plus promoCode, which is a non-null String here.
 */
data class CreateRecOrderWithPromo(

    @b_2("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @b_2("promoCode")
    val promoCode: String,

    @b_2("cardExternalID")
    val cardExternalId: String,

    @b_2("initAuthID")
    val initAuthId: String,

    @b_2("deviceInput")
    val deviceInfo: DeviceInput
) : QueryData
