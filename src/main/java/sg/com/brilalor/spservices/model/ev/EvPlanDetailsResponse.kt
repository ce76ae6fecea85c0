/*
 * Wraps one plan lookup response: Gson fills data and errors, which the class exposes through
 * QueryResponse typed to PlanDetailsContainer.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * errors is nullable, so a response without an errors key gives null rather than an empty list.
 */
data class EvPlanDetailsResponse(
        @SerializedName("data")
        override val data: PlanDetailsContainer,

        @SerializedName("errors")
        override val errors: List<QueryError>?
) : QueryResponse<EvPlanDetailsResponse.PlanDetailsContainer> {

    /**
     * plan is nullable, so callers must handle data that holds no plan.
     */
    data class PlanDetailsContainer(
            @SerializedName("plan")
            val plan: PlanDetails?
    )

}
