/*
 * Order-creation payload carrying order items, a card external ID, an init auth ID and device
 * input. Gson writes each property under its annotated key, so deviceInfo becomes "deviceInput"
 * and cardExternalId becomes "cardExternalID".
 */
package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.request.DeviceInput

data class CreateRecOrder(

    @SerializedName("orderItems")
    val orderItems: List<CreateOrderOrderItem>,

    @SerializedName("cardExternalID")
    val cardExternalId: String,

    @SerializedName("initAuthID")
    val initAuthId: String,

    @SerializedName("deviceInput")
    val deviceInfo: DeviceInput
) : QueryData
