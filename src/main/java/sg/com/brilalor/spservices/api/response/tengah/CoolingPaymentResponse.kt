/*
 * Wraps the payment eligibility reply as a data payload plus an errors list, both overriding the
 * QueryResponse contract.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CoolingPaymentResponse(
    @field:SerializedName(value = "data") override val data: ResponseData,
    @field:SerializedName(value = "errors") override val errors: List<QueryError>
) : QueryResponse<CoolingPaymentResponse.ResponseData> {
    /**
     * paymentEligibility is nullable, so callers check it before reading eligibility.
     */
    data class ResponseData(
        @field:SerializedName(value = "paymentEligibility") val paymentEligibility: RetrievePaymentEligibility?
    )
}
