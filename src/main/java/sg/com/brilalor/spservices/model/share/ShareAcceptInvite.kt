package sg.com.brilalor.spservices.model.share

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * GraphQL response for accepting a shared-resource invite: the payload plus any reported errors.
 */
data class ShareAcceptInvite(
    @JsonFieldName("data")
    override val data: ShareAcceptInviteResponse,
    @JsonFieldName("errors")
    override val errors: List<QueryError>
) : QueryResponse<ShareAcceptInviteResponse>
