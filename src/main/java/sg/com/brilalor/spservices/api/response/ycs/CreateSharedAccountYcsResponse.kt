package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class CreateSharedAccountYcsResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>,
) : QueryResponse<CreateSharedAccountYcsResponse.ResponseData> {
    /**
     * createSharedAccountByOwner is declared non-nullable, unlike the string results in the
     * sibling response types.
     */
    data class ResponseData(@b_2("createSharedAccountByOwner") val createSharedAccountByOwner: String)
}
