/*
 * Gson model pairing an account number with an amount, which starts at 0 until parsing sets it.
 */
package sg.com.brilalor.spservices.model

import com.google.gson.annotations.SerializedName

class OutstandingPaymentItem {

    @SerializedName("account_number")
    var accountNumber: String? = null

    @SerializedName("amount")
    var amount: Int = 0
}
