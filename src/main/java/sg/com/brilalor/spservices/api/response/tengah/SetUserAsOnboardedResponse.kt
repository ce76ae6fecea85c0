/*
 * Maps the setUserAsOnboarded reply into the shared QueryResponse shape, carrying its result flag
 * alongside the query's errors.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class SetUserAsOnboardedResponse(
    @SerializedName("data") override val data: ResponseData,
    @SerializedName("errors") override val errors: List<QueryError>
) : QueryResponse<SetUserAsOnboardedResponse.ResponseData> {

    /**
     * The flag is nullable, so callers must tell null apart from false.
     */
    data class ResponseData(
        @SerializedName("setUserAsOnboarded") val onboarded: Boolean?
    )
}
