package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class PaymentHistoryResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<PaymentHistoryResponse.ResponseData> {
    /**
     * Payments are read from the successfulPayments key; the property name histories differs from
     * this key.
     */
    data class ResponseData(
        @b_2("successfulPayments")
        val histories: List<PaymentHistory>
    )
}
