/*
 * Gson fills these classes from the reply to a query for one issued gift. The top level holds the
 * data and errors fields of QueryResponse, data.issuedGift holds a node, and the node holds the
 * Gift.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class GiftResponse(
    @field:SerializedName("data") override val data: GiftContainer,
    @field:SerializedName("errors") override val errors: List<QueryError>
): QueryResponse<GiftResponse.GiftContainer> {
    /**
     * The JSON key issuedGift maps to the property data, so the gift is reached as
     * data.data?.node.
     */
    data class GiftContainer(
        @field:SerializedName("issuedGift") val data: Node?
    )

    data class Node(
        @field:SerializedName("node") val node: Gift?
    )
}
