package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenAccountV2
import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.Validity

data class GreenAccountResponseV2(
    @SerializedName("data")
    override val data: Account,
    @SerializedName("errors")
    override val errors: List<QueryError>,
) : QueryResponse<GreenAccountResponseV2.Account>, Validity {

    /**
     * Valid only when account, its node, the tier and the tier's node are all non-null;
     * totalPoints, projectedLevelStatus and taltaniaId may still be null.
     */
    override fun isValid(): Boolean = data.account?.node?.tier?.node != null

    data class Account(
        @SerializedName("account")
        val account: AccountNode?,
    )

    data class AccountNode(
        @SerializedName("node")
        val node: GreenAccountNode?,
    )

    data class GreenAccountNode(
        @SerializedName("totalPoints")
        val totalPoints: Int?,
        @SerializedName("tier")
        val tier: TierNodeV2?,
        @SerializedName("projectedLevelStatus")
        val projectedLevelStatus: String?,
        @SerializedName("taltaniaId")
        val taltaniaId: String?,
    )
}

/**
 * Missing data gives zero points, a default Tier and empty status; only taltaniaId stays null.
 */
fun GreenAccountResponseV2.getGreenAccountV2(): GreenAccountV2 {
    return GreenAccountV2(
            totalPoints = data?.account?.node?.totalPoints ?: 0,
            tier = data?.account?.node?.tier?.node ?: GreenAccountV2.Tier(),
            projectedLevelStatus = data?.account?.node?.projectedLevelStatus.orEmpty(),
            taltaniaId = data?.account?.node?.taltaniaId
    )
}

/**
 * Null when there are no nodes, but it can still be empty once tiers without a level are dropped.
 */
fun TierListResponseV2.getTiersV2(): List<GreenAccountV2.Tier>? {
    return data?.tiers?.edges?.mapNotNull { it.node }?.takeIf { it.isNotEmpty() }?.filter { it.level != null }?.sortedWith(compareBy { it.level })
}
