package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CurrentUserResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<CurrentUserResponse.ResponseData> {

    /**
     * Both user and isOnboarded are nullable, so callers must handle a missing value apart from
     * false.
     */
    data class ResponseData(
        @b_2("getCurrentUser")
        val user: User?
    )

    data class User(
        @b_2("isOnboarded") val isOnboarded: Boolean?
    )
}
