package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Implements QueryResponse with Subscriptions as payload; data is non-null, errors may be null.
 */
data class EvSubscriptionsResponse(
  @JsonFieldName("data") override val data: Subscriptions,
  @JsonFieldName("errors") override val errors: List<QueryError>?
) : QueryResponse<EvSubscriptionsResponse.Subscriptions> {

  data class Subscriptions(
    @JsonFieldName("subscriptions") val subscriptions: List<EvPlanSubscription>?
  )
}
