package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * data is nullable while errors is not, so a response can carry errors with no tiers payload.
 */
data class TierListResponseV2(
        @JsonFieldName("data") override val data: Tiers?,
        @JsonFieldName("errors") override val errors: List<QueryError>
) : QueryResponse<TierListResponseV2.Tiers?> {

    data class Tiers(
            @JsonFieldName("tiers") val tiers: Edges?
    )

    data class Edges(
            @JsonFieldName("edges") val edges: List<TierNodeV2>?
    )

}
