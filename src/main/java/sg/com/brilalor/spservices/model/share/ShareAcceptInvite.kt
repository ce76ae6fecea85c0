/*
 * Holds the Gson-decoded reply to accepting a shared resource invite, exposing its payload and
 * error list through the QueryResponse interface.
 */
package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class ShareAcceptInvite(
    @SerializedName("data")
    override val data: ShareAcceptInviteResponse,
    @SerializedName("errors")
    override val errors: List<QueryError>
) : QueryResponse<ShareAcceptInviteResponse>
