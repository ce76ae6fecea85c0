package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Result of updateSharedAccountAccessByOwner. The payload sits under
 * data.updateSharedAccountAccessByOwner, next to any query errors.
 */
data class UpdateSharedAccountResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>
) : QueryResponse<UpdateSharedAccountResponse.ResponseData> {

    /** Holds information representing information for update shared account by owner. */
    data class ResponseData(
        @b_2("updateSharedAccountAccessByOwner")
        val updateSharedAccountAccessByOwner: UpdateSharedAccountByOwner
    )
}
