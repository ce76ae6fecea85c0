package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName

/**
 * The variables of the redeemGift mutation: the voucher's code and the PIN that the merchant
 * keys in at the counter.
 */
data class QueryVariableRedeemGift(
    @SerializedName("code")
    val code: String,
    @SerializedName("pin")
    val pin: String
) : QueryVariables
