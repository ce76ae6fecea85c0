package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Response for REC order history request.
 */
data class RecOrderListResponse(
  @JsonFieldName("data") override val data: RecOrderHistory,
  @JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecOrderListResponse.RecOrderHistory> {

  /**
   * Orders may be null as well as empty; treat both as no history.
   */
  data class RecOrderHistory(@JsonFieldName("getOrders") val orders: List<ConsumerRecOrder>?)

  /**
   * Every field defaults to null, so partial records still build. The paymentStatus key maps to
   * status; only discountInCents names its unit.
   */
  data class ConsumerRecOrder(
    @field:JsonFieldName("externalID") val externalID: String? = null,
    @field:JsonFieldName("paymentStatus") val status: String? = null,
    @field:JsonFieldName("totalCost") val totalCost: Int? = null,
    @field:JsonFieldName("discountInCents") val discountInCents: Int? = null,
    @field:JsonFieldName("type") val type: String? = null,
    @field:JsonFieldName("source") val source: String? = null,
    @field:JsonFieldName("createdAt") val createdAt: String? = null
  )
}
