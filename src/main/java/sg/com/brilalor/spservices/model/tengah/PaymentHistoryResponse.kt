/*
 * Holds a Gson-parsed query response made of a data payload and an error list, and satisfies
 * QueryResponse by typing its data as the nested ResponseData.
 */
package sg.com.brilalor.spservices.model.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class PaymentHistoryResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<PaymentHistoryResponse.ResponseData> {
    /**
     * Entries are read from the JSON key successfulPayments but exposed as histories.
     */
    data class ResponseData(
        @SerializedName("successfulPayments")
        val histories: List<PaymentHistory>
    )
}
