package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Query response model for EV cycle payments.
 */
data class EvCyclePaymentsResponse(
    @field:JsonFieldName("data")
    override val data: GetCyclePayments,
    @field:JsonFieldName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<EvCyclePaymentsResponse.GetCyclePayments> {

    /**
     * Payload under "data". It is nullable, so check it before reading payments.
     */
    data class GetCyclePayments(
        @field:JsonFieldName("getCyclePayments")
        val getCyclePayments: CyclePayments?
    )

    /**
     * A null list and an empty list are both possible here.
     */
    data class CyclePayments(
        @field:JsonFieldName("cyclePayments")
        val cyclePayments: List<Payment>?
    )
}
