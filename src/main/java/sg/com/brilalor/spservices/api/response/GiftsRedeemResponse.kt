/*
 * Gson fills these classes from the reply to a gift-redeem query. data.redeemGift holds a node,
 * and that node carries the Gift.
 */
package sg.com.brilalor.spservices.api.response

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.api.queries.QueryError
import sg.com.brilalor.spservices.api.queries.QueryResponse
import sg.com.brilalor.spservices.model.community.Gift

data class GiftsRedeemResponse(
    @field:SerializedName("data") override val data: RedeemContainer,
    @field:SerializedName("errors") override val errors: List<QueryError>
): QueryResponse<GiftsRedeemResponse.RedeemContainer> {
    data class RedeemContainer(
        @field:SerializedName("redeemGift") val node: RedeemNode?
    )

    /**
     * The property name gift differs from its JSON key node. Only the SerializedName value decides
     * which key is read.
     */
    data class RedeemNode(
        @field:SerializedName("node") val gift: Gift?
    )
}
