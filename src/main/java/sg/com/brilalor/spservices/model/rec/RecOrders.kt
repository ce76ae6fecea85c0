/*
 * Describes the JSON shape of an order response so Gson can map it into nested immutable objects.
 * An order holds its items. Each item points to a product and its project, and to fulfilments that
 * each lead to a stock item carrying a rec identifier. Every constructor parameter has a default,
 * so a key absent from the JSON leaves that default in place instead of failing.
 */
package sg.com.brilalor.spservices.model.rec

import com.google.gson.annotations.SerializedName

data class RecOrders(
        @SerializedName("externalID") val externalId: String? = null,
        @SerializedName("paymentStatus") val paymentStatus: String? = null,
        @SerializedName("boltOrderID") val boltOrderId: String? = null,
        @SerializedName("totalCost") val totalCost: String? = null,
        @SerializedName("discountInCents") val discountInCents: String? = null,
        @SerializedName("promoCode") val promoCode: String? = null,
        @SerializedName("createdAt") val createdAt: String? = null,
        @SerializedName("updatedAt") val updatedAt: String? = null,
        @SerializedName("orderItems") val orderItems: List<OrderItem>? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("source") val source: String? = null,
        @SerializedName("orderID") val orderId: String? = null,
        @SerializedName("status") val status: String? = null) {

    /**
     * An absent id reads as -1 and an absent quantity as 0, not null; only an explicit JSON null
     * yields null here.
     */
    data class OrderItem(@SerializedName("id") val id: Int? = -1,
                         @SerializedName("quantity") val quantity: Int? = 0,
                         @SerializedName("createdAt") val createdAt: String? = null,
                         @SerializedName("updatedAt") val updatedAt: String? = null,
                         @SerializedName("product") val product: OrderProduct? = null,
                         @SerializedName("fulfilments") val fulfilments: List<OrderFulfilment>? = null)

    data class OrderProduct(@SerializedName("sku") val sku: String? = null,
                            @SerializedName("blockSize") val blockSize: Int = 0,
                            @SerializedName("project") val project: OrderProject? = null)

    /**
     * The project key is spelled externalId while the order's is externalID; each annotation keeps
     * its exact casing, so the two are not interchangeable.
     */
    data class OrderProject(@SerializedName("externalId") val externalId: String? = null,
                            @SerializedName("name") val name: String? = null,
                            @SerializedName("description") val description: String? = null,
                            @SerializedName("countryOfOrigin") val countryOfOrigin: String? = null,
                            @SerializedName("energySource") val energySource: String? = null,
                            @SerializedName("energySourceName") val energySourceName: String? = null,
                            @SerializedName("facilityName") val facilityName: String? = null,
                            @SerializedName("certificationOrg") val certificationOrg: String? = null,
                            @SerializedName("createdAt") val createdAt: String? = null,
                            @SerializedName("updatedAt") val updatedAt: String? = null,
                            @SerializedName("vintageYear") val vintageYear: Int? = null)

    /**
     * Id fields fall back to -1 like OrderItem.id, and stockItem is the nested object that carries
     * the recId.
     */
    data class OrderFulfilment(@SerializedName("orderItemID") val orderItemId: Int? = -1,
                               @SerializedName("stockItemID") val stockItemId: Int? = -1,
                               @SerializedName("stockItem") val stockItem: OrderStockItem? = null)

    /**
     * Only recID is mapped, so Gson ignores any other keys of the stock item.
     */
    data class OrderStockItem(@SerializedName("recID") val recId: String? = null)
}
