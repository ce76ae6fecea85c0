/*
 * Gson model for the invites reply, exposing data and errors through QueryResponse; data wraps the
 * invite summary.
 */
package sg.com.brilalor.spservices.api.response.ycs

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class ShareInvitesYcsResponse(
    @SerializedName("data")
    override val data: ResponseData,
    @SerializedName("errors")
    override val errors: List<QueryError>,
) : QueryResponse<ShareInvitesYcsResponse.ResponseData> {
    /**
     * A null value means the reply held no invites object.
     */
    data class ResponseData(@SerializedName("invites") val invites:ShareInvitesYcs?)
}
