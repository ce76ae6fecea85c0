/*
 * Gson fills a QueryResponse whose data wraps a single order under the getOrder key, alongside an
 * optional list of query errors.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.RecOrders

/**
 * Response for REC order details request.
 */
data class RecOrderDetailsResponse(
  @SerializedName("data")
  override val data: RecOrderDetail,
  @SerializedName("errors")
  override val errors: List<QueryError>?
) : QueryResponse<RecOrderDetailsResponse.RecOrderDetail> {
  /**
   * The order stays null when getOrder is absent or null in the payload.
   */
  data class RecOrderDetail(@SerializedName("getOrder") val order: RecOrders?)
}
