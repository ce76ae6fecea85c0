package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Fields are mutable and default to null, except device, which starts as a new DeviceV2().
 */
data class NjordPayUtilitiesRequest(
    @JsonFieldName("init_auth_id") var initAuthId: String? = null,
    @JsonFieldName("channel") var channel: String? = null,
    @JsonFieldName("card_external_id") var cardExternalId: String? = null,
    @JsonFieldName("order_items") var orderItems: List<OrderItem>? = null,
    @JsonFieldName("device") var device: DeviceV2? = DeviceV2()
) {
    /**
     * The amount defaults to 0. The property system maps to the "system_type" key.
     */
    data class OrderItem(
        @JsonFieldName("amount") val amount: Int = 0,
        @JsonFieldName("currency") val currency: String,
        @JsonFieldName("account_number") val accountNumber: String,
        @JsonFieldName("bp_number") val bpNumber: String,
        @JsonFieldName("system_type") val system: String
    )
}
