package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default. Costs and timestamps stay strings, so callers parse
 * totalCost and discountInCents themselves.
 */
data class RecOrders(
        @JsonFieldName("externalID") val externalId: String? = null,
        @JsonFieldName("paymentStatus") val paymentStatus: String? = null,
        @JsonFieldName("boltOrderID") val boltOrderId: String? = null,
        @JsonFieldName("totalCost") val totalCost: String? = null,
        @JsonFieldName("discountInCents") val discountInCents: String? = null,
        @JsonFieldName("promoCode") val promoCode: String? = null,
        @JsonFieldName("createdAt") val createdAt: String? = null,
        @JsonFieldName("updatedAt") val updatedAt: String? = null,
        @JsonFieldName("orderItems") val orderItems: List<OrderItem>? = null,
        @JsonFieldName("type") val type: String? = null,
        @JsonFieldName("source") val source: String? = null,
        @JsonFieldName("orderID") val orderId: String? = null,
        @JsonFieldName("status") val status: String? = null) {

    /**
     * id defaults to -1 and quantity to 0 when omitted, but both may still be null.
     */
    data class OrderItem(@JsonFieldName("id") val id: Int? = -1,
                         @JsonFieldName("quantity") val quantity: Int? = 0,
                         @JsonFieldName("createdAt") val createdAt: String? = null,
                         @JsonFieldName("updatedAt") val updatedAt: String? = null,
                         @JsonFieldName("product") val product: OrderProduct? = null,
                         @JsonFieldName("fulfilments") val fulfilments: List<OrderFulfilment>? = null)

    /**
     * blockSize is the one non-null field, falling back to 0.
     */
    data class OrderProduct(@JsonFieldName("sku") val sku: String? = null,
                            @JsonFieldName("blockSize") val blockSize: Int = 0,
                            @JsonFieldName("project") val project: OrderProject? = null)

    /**
     * The key here is "externalId", while RecOrders uses "externalID"; each annotation must keep
     * its own casing as written, so do not unify them.
     */
    data class OrderProject(@JsonFieldName("externalId") val externalId: String? = null,
                            @JsonFieldName("name") val name: String? = null,
                            @JsonFieldName("description") val description: String? = null,
                            @JsonFieldName("countryOfOrigin") val countryOfOrigin: String? = null,
                            @JsonFieldName("energySource") val energySource: String? = null,
                            @JsonFieldName("energySourceName") val energySourceName: String? = null,
                            @JsonFieldName("facilityName") val facilityName: String? = null,
                            @JsonFieldName("certificationOrg") val certificationOrg: String? = null,
                            @JsonFieldName("createdAt") val createdAt: String? = null,
                            @JsonFieldName("updatedAt") val updatedAt: String? = null,
                            @JsonFieldName("vintageYear") val vintageYear: Int? = null)

    /**
     * Both IDs default to -1 when no argument is passed, yet the types still allow null, so
     * readers must treat null and -1 alike as no ID.
     */
    data class OrderFulfilment(@JsonFieldName("orderItemID") val orderItemId: Int? = -1,
                               @JsonFieldName("stockItemID") val stockItemId: Int? = -1,
                               @JsonFieldName("stockItem") val stockItem: OrderStockItem? = null)

    data class OrderStockItem(@JsonFieldName("recID") val recId: String? = null)
}
