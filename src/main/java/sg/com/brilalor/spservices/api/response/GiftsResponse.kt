package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class GiftsResponse(
    @field:JsonName("data") override val data: Container,
    @field:JsonName("errors") override val errors: List<QueryError>
): QueryResponse<GiftsResponse.Container> {
    data class Container(
        @field:JsonName("issuedGifts") val data: Edges?
    )

    /**
     * The edges list may be null, and each Node inside may carry a null Gift, so both need
     * checking.
     */
    data class Edges(
        @field:JsonName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:JsonName("node") val node: Gift?
    )
}
