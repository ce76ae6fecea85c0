/*
 * Gson fills this response from JSON, with data holding GetCyclePayments and errors holding any
 * QueryError entries, typed through the QueryResponse interface.
 */
package sg.com.brilalor.spservices.model.ev

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Query response model for EV cycle payments.
 */
data class EvCyclePaymentsResponse(
    @field:SerializedName("data")
    override val data: GetCyclePayments,
    @field:SerializedName("errors")
    override val errors: List<QueryError>?
) : QueryResponse<EvCyclePaymentsResponse.GetCyclePayments> {

    /**
     * getCyclePayments is nullable, so reaching the payments means a safe call at this level.
     */
    data class GetCyclePayments(
        @field:SerializedName("getCyclePayments")
        val getCyclePayments: CyclePayments?
    )

    /**
     * cyclePayments may be null as well as empty, so callers need to handle both.
     */
    data class CyclePayments(
        @field:SerializedName("cyclePayments")
        val cyclePayments: List<Payment>?
    )
}
