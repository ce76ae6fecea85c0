/*
 * Gson model of the reply to a premises-config save: data nests Root, then PremisesConfig, then
 * Node, and Node carries the saved config fields. Beside data it keeps the errors list that
 * QueryResponse needs.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse

data class SavePremisesConfigResponse(

    @SerializedName("data") override val data: Root,
    @SerializedName("errors") override val errors: List<QueryError>

) : QueryResponse<SavePremisesConfigResponse.Root>

{

    /**
     * Reads the savePremisesConfig key, which may be null, so callers must check it before
     * reaching node.
     */
    data class Root(@SerializedName("savePremisesConfig") val savePremisesConfig: PremisesConfig?)

    data class PremisesConfig(
        @SerializedName("node") val node: Node?
    )

    data class Node(
        @SerializedName("iamID") val iamId: String?,
        @SerializedName("premisesID") val premisesID: String?,
        @SerializedName("retailerName") val retailerName: String?,
        @SerializedName("contractExpiryDate") val contractExpiryDate: String?,
        @SerializedName("pricePlanType") val pricePlanType: String,
        @SerializedName("pricePlanRate") val pricePlanRate: String,
        @SerializedName("createdAt") val createdAt: String,
        @SerializedName("updatedAt") val updatedAt: String
    )
}
