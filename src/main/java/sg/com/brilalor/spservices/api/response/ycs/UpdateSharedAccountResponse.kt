/*
 * Models the Gson reply to a shared-account update made by the owner, implementing QueryResponse
 * so callers read the "data" and "errors" JSON keys the same way as other queries.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Gson maps each field from the JSON key named in its SerializedName annotation.
 */
data class UpdateSharedAccountResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<UpdateSharedAccountResponse.ResponseData> {

    /** Holds information representing information for update shared account by owner. */
    data class ResponseData(
        @SerializedName("updateSharedAccountAccessByOwner")
        val updateSharedAccountAccessByOwner: UpdateSharedAccountByOwner
    )
}
