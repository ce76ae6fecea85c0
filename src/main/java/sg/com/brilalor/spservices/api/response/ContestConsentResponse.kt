/*
 * Gson maps a query response whose "data" holds "winnerConsentByCampaignIDs", which in turn wraps
 * a "node" Gift; either level may come back null.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class ContestConsentResponse(
    @SerializedName("data")
    override val data: Container,
    @SerializedName("errors")
    override val errors: List<QueryError>) : QueryResponse<ContestConsentResponse.Container> {

    data class Container(
        @SerializedName("winnerConsentByCampaignIDs")
        val gift: Node?
    )

    /**
     * Single-field wrapper whose "node" key matches the JSON; the Gift is only reachable through
     * it.
     */
    data class Node(
        @SerializedName("node")
        val node: Gift?
    )
}
