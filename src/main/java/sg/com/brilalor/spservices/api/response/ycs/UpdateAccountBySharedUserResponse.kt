package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class UpdateAccountBySharedUserResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>,
) : QueryResponse<UpdateAccountBySharedUserResponse.ResponseData> {
    /**
     * The property name does not match its annotation string, unlike the other fields in these
     * files.
     */
    data class ResponseData(@b_2("updateSharedAccountStatusBySharedUser") val updateAccountBySharedUser: String?)
}
