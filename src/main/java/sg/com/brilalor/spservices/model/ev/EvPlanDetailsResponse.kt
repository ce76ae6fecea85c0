package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * data is declared non-null, so an absent plan shows up as a null plan inside the container, while
 * errors may be null.
 */
data class EvPlanDetailsResponse(
        @JsonFieldName("data")
        override val data: PlanDetailsContainer,

        @JsonFieldName("errors")
        override val errors: List<QueryError>?
) : QueryResponse<EvPlanDetailsResponse.PlanDetailsContainer> {

    data class PlanDetailsContainer(
            @JsonFieldName("plan")
            val plan: PlanDetails?
    )

}
