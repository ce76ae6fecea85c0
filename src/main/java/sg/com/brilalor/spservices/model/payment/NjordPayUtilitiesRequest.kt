/*
 * Describes a utilities payment request with mutable, nullable fields that can be set one by one
 * before Gson serializes them; each order item pairs one amount and currency with one account.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class NjordPayUtilitiesRequest(
    @SerializedName("init_auth_id") var initAuthId: String? = null,
    @SerializedName("channel") var channel: String? = null,
    @SerializedName("card_external_id") var cardExternalId: String? = null,
    @SerializedName("order_items") var orderItems: List<OrderItem>? = null,
    @SerializedName("device") var device: DeviceV2? = DeviceV2()
) {
    data class OrderItem(
        @SerializedName("amount") val amount: Int = 0,
        @SerializedName("currency") val currency: String,
        @SerializedName("account_number") val accountNumber: String,
        @SerializedName("bp_number") val bpNumber: String,
        @SerializedName("system_type") val system: String
    )
}
