/*
 * Holds the Gson-parsed reply to a current-user query, exposing its data block and errors list
 * through the QueryResponse interface.
 */
package sg.com.brilalor.spservices.api.response.tengah

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CurrentUserResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<CurrentUserResponse.ResponseData> {

    data class ResponseData(
        @SerializedName("getCurrentUser")
        val user: User?
    )

    /**
     * The onboarding flag is nullable, so a reply without isOnboarded leaves it null rather than
     * false.
     */
    data class User(
        @SerializedName("isOnboarded") val isOnboarded: Boolean?
    )
}
