/*
 * Same payload as CreateRecOrder plus a promoCode. Gson writes each property under its
 * @SerializedName key, so the JSON names differ from the Kotlin ones, for example initAuthId
 * becomes "initAuthID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.request.DeviceInput

data class CreateRecOrderWithPromo(

    @SerializedName("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @SerializedName("promoCode")
    val promoCode: String,

    @SerializedName("cardExternalID")
    val cardExternalId: String,

    @SerializedName("initAuthID")
    val initAuthId: String,

    @SerializedName("deviceInput")
    val deviceInfo: DeviceInput
) : QueryData
