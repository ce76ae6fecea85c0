/*
 * Gson fills a QueryResponse whose data holds the order history under getOrders, with each entry
 * mapped to ConsumerRecOrder and optional query errors beside it.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Response for REC order history request.
 */
data class RecOrderListResponse(
  @SerializedName("data") override val data: RecOrderHistory,
  @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecOrderListResponse.RecOrderHistory> {

  /**
   * A missing getOrders key leaves orders null rather than an empty list, so callers have to
   * handle both cases.
   */
  data class RecOrderHistory(@SerializedName("getOrders") val orders: List<ConsumerRecOrder>?)

  /**
   * The JSON key paymentStatus is read into status, and every field defaults to null when its key
   * is missing.
   */
  data class ConsumerRecOrder(
    @field:SerializedName("externalID") val externalID: String? = null,
    @field:SerializedName("paymentStatus") val status: String? = null,
    @field:SerializedName("totalCost") val totalCost: Int? = null,
    @field:SerializedName("discountInCents") val discountInCents: Int? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("source") val source: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null
  )
}
