package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class ShareInvitesYcsResponse(
    @b_2("data")
    override val data: ResponseData,
    @b_2("errors")
    override val errors: List<QueryError>,
) : QueryResponse<ShareInvitesYcsResponse.ResponseData> {
    /**
     * data is declared non-nullable, but invites inside it may still be null.
     */
    data class ResponseData(@b_2("invites") val invites:ShareInvitesYcs?)
}
