/*
 * Gson model for the reply to a shared user's status update, exposing data and errors through
 * QueryResponse.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class UpdateAccountBySharedUserResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>,
) : QueryResponse<UpdateAccountBySharedUserResponse.ResponseData> {
    /**
     * Gson reads the key updateSharedAccountStatusBySharedUser, which differs from the property
     * name, so only the annotation string decides the mapping.
     */
    data class ResponseData(@SerializedName("updateSharedAccountStatusBySharedUser") val updateAccountBySharedUser: String?)
}
