/*
 * Gson maps a query reply here: nullable data nests tiers, then an edges list of TierNodeV2,
 * alongside a list of query errors.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class TierListResponseV2(
        @SerializedName("data") override val data: Tiers?,
        @SerializedName("errors") override val errors: List<QueryError>
) : QueryResponse<TierListResponseV2.Tiers?> {

    data class Tiers(
            @SerializedName("tiers") val tiers: Edges?
    )

    /**
     * Data, tiers and edges are each nullable, so reaching the nodes needs a null check at every
     * level.
     */
    data class Edges(
            @SerializedName("edges") val edges: List<TierNodeV2>?
    )

}
