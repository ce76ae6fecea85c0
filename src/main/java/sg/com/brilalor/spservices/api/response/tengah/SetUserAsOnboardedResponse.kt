package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class SetUserAsOnboardedResponse(
    @b_2("data") override val data: ResponseData,
    @b_2("errors") override val errors: List<QueryError>
) : QueryResponse<SetUserAsOnboardedResponse.ResponseData> {

    /**
     * A nullable Boolean has three states, so callers need an explicit check such as == true
     * rather than using it directly as a condition.
     */
    data class ResponseData(
        @b_2("setUserAsOnboarded") val onboarded: Boolean?
    )
}
