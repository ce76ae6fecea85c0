package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class ContestConsentResponse(
    @b_2("data")
    override val data: Container,
    @b_2("errors")
    override val errors: List<QueryError>) : QueryResponse<ContestConsentResponse.Container> {

    /**
     * The winnerConsentByCampaignIDs field lands in gift. The Gift itself sits one level down, and
     * either level may be null.
     */
    data class Container(
        @b_2("winnerConsentByCampaignIDs")
        val gift: Node?
    )

    data class Node(
        @b_2("node")
        val node: Gift?
    )
}
