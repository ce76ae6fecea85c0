/*
 * Models one payment transaction that Gson parses from JSON, with a nullable property per key and
 * a derived flag for transactions whose channel equals the external constant.
 */
package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName

data class Transaction(
    @field:SerializedName("account_numbers") val accountNumbers: List<String>?,
    @field:SerializedName("amount") val amount: Int?,
    @field:SerializedName("channel") val channel: String?,
    @field:SerializedName("is_recurring") val isRecurring: Boolean?,
    @field:SerializedName("paid_by") val paidBy: PaidBy?,
    @field:SerializedName("paid_for") val paidFor: PaidFor?,
    @field:SerializedName("payment_method") val paymentMethod: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("txn_id") val txnId: String?,
    @field:SerializedName("txn_time") val txnTime: String?,
    @field:SerializedName("amount_arrears") val amountArrears: Int?,
    @field:SerializedName("amount_prepaid_account") val amountPrepaidAccount: Int?
) {
    companion object {
        const val CHANNEL_EXTERNAL = "EXTERNAL"
    }

    /**
     * The constant sits on the left of the comparison, so a null channel yields false rather than
     * throwing; the match is exact and case-sensitive, so "external" is not treated as external.
     */
    val isExternalTransaction: Boolean
        get() = CHANNEL_EXTERNAL == channel
}
