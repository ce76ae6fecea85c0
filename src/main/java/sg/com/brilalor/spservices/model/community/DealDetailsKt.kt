/*
 * Converts a deal detail response into DealDetails by passing its fields straight through, with
 * two changes: a null code becomes an empty string, and the mall list is flattened from its edges
 * into an ArrayList of their nodes.
 */
package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.api.response.DealDetailResponseV2

fun DealDetailResponseV2.DealDetail.toDealDetails(): DealDetails {
    val code = code ?: ""
    val type = type
    val starDollars = starDollars
    val dollarValue = dollarValue
    val title = title
    val desc = description
    val expiryDate = expiryDate
    val validityDate = validityDate
    val imageUrl = imageUrl
    val deepLinkUrl = deepLinkURL
    val tnc = tnc
    val stockBalance = stockBalance
    val mallName = mallName
    // Null when mallList or its edges are null; otherwise edges whose node is null are dropped, so
    // edges with nodes X, null and Y give [X, Y].
    val mallList = mallList?.let { mallList ->
        mallList.edges?.run {
            mapNotNull { it.node ?: null }.toCollection(ArrayList())
        }
    }
    val tierStarDollar = tierStarDollars
    // The arguments are positional, so their order must match the DealDetails constructor.
    return DealDetails(code,
            type,
            starDollars,
            dollarValue,
            title,
            desc,
            expiryDate,
            validityDate,
            imageUrl,
            deepLinkUrl,
            tnc,
            stockBalance,
            mallName,
            mallList,
            tierStarDollar)
}
