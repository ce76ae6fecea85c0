package sg.com.brilalor.spservices.api.response

import sg.com.brilalor.spservices.model.community.GreenAccountV2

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
