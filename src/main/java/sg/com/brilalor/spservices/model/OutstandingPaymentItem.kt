package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A mutable class whose fields start at null and 0.
 */
class OutstandingPaymentItem {

    @b_2("account_number")
    var accountNumber: String? = null

    /**
     * Defaults to 0, which can't be told apart from a real zero amount.
     */
    @b_2("amount")
    var amount: Int = 0
}
