package sg.com.brilalor.spservices.api.response.payment

import com.google.gson.annotations.SerializedName as b_2

data class Transaction(
    @field:b_2("account_numbers") val accountNumbers: List<String>?,
    @field:b_2("amount") val amount: Int?,
    @field:b_2("channel") val channel: String?,
    @field:b_2("is_recurring") val isRecurring: Boolean?,
    @field:b_2("paid_by") val paidBy: PaidBy?,
    @field:b_2("paid_for") val paidFor: PaidFor?,
    @field:b_2("payment_method") val paymentMethod: String?,
    @field:b_2("status") val status: String?,
    @field:b_2("txn_id") val txnId: String?,
    @field:b_2("txn_time") val txnTime: String?,
    @field:b_2("amount_arrears") val amountArrears: Int?,
    @field:b_2("amount_prepaid_account") val amountPrepaidAccount: Int?
) {
    companion object {
        /**
         * Only this exact channel string marks a transaction as external.
         */
        const val CHANNEL_EXTERNAL = "EXTERNAL"
    }

    /**
     * The comparison is exact and case-sensitive, so a null channel or any other casing gives
     * false.
     */
    val isExternalTransaction: Boolean
        get() = CHANNEL_EXTERNAL == channel
}
