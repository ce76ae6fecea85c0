package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

/**
 * Unlike the other query responses, errors is declared non-null here.
 */
data class SavePremisesConfigResponse(

    @JsonFieldName("data") override val data: Root,
    @JsonFieldName("errors") override val errors: List<QueryError>

) : QueryResponse<SavePremisesConfigResponse.Root>

{

    data class Root(@JsonFieldName("savePremisesConfig") val savePremisesConfig: PremisesConfig?)

    data class PremisesConfig(
        @JsonFieldName("node") val node: Node?
    )

    /**
     * The price plan fields and timestamps are non-null strings; the identity, retailer and expiry
     * fields may be null.
     */
    data class Node(
        @JsonFieldName("iamID") val iamId: String?,
        @JsonFieldName("premisesID") val premisesID: String?,
        @JsonFieldName("retailerName") val retailerName: String?,
        @JsonFieldName("contractExpiryDate") val contractExpiryDate: String?,
        @JsonFieldName("pricePlanType") val pricePlanType: String,
        @JsonFieldName("pricePlanRate") val pricePlanRate: String,
        @JsonFieldName("createdAt") val createdAt: String,
        @JsonFieldName("updatedAt") val updatedAt: String
    )
}
