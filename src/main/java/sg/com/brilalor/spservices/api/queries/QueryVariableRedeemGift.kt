package sg.com.brilalor.spservices.api.queries

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The variables of the redeemGift mutation: the voucher's code and the PIN that the merchant
 * keys in at the counter.
 */
data class QueryVariableRedeemGift(
    @JsonFieldName("code")
    val code: String,
    @JsonFieldName("pin")
    val pin: String
) : QueryVariables
