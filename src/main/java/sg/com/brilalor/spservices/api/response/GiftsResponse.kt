/*
 * Gson fills these classes from the reply to a query listing issued gifts. data.issuedGifts holds
 * an edges array, and each edge wraps one Gift under node.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class GiftsResponse(
    @field:SerializedName("data") override val data: Container,
    @field:SerializedName("errors") override val errors: List<QueryError>
): QueryResponse<GiftsResponse.Container> {
    data class Container(
        @field:SerializedName("issuedGifts") val data: Edges?
    )

    /**
     * The container, the edges list and each node's Gift are all nullable. Callers must skip
     * missing levels when collecting gifts.
     */
    data class Edges(
        @field:SerializedName("edges") val edges: List<Node>?
    )

    data class Node(
        @field:SerializedName("node") val node: Gift?
    )
}
