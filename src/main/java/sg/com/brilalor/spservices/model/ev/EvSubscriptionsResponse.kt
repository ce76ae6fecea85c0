/*
 * Gson response for a subscription-list query that implements QueryResponse, so callers read data
 * and errors through that interface.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class EvSubscriptionsResponse(
  @SerializedName("data") override val data: Subscriptions,
  @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<EvSubscriptionsResponse.Subscriptions> {

  /**
   * Nested holder matching the data object, whose subscription list may be null.
   */
  data class Subscriptions(
    @SerializedName("subscriptions") val subscriptions: List<EvPlanSubscription>?
  )
}
