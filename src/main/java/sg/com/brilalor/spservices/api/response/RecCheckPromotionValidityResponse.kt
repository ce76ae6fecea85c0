/*
 * Models the JSON reply to a promotion validity check, exposed through the QueryResponse contract
 * as a data payload plus an optional list of errors.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.rec.RecCheckValidityResponseModel

data class RecCheckPromotionValidityResponse(
    @SerializedName("data") override val data: CheckValidityResponse,
    @SerializedName("errors") override val errors: List<QueryError>?
) : QueryResponse<RecCheckPromotionValidityResponse.CheckValidityResponse> {

    /**
     * Wrapper for the payload; the checkValidity result inside it may be null.
     */
    data class CheckValidityResponse(
        @SerializedName("checkValidity") val checkValidity: RecCheckValidityResponseModel?
    )
}
