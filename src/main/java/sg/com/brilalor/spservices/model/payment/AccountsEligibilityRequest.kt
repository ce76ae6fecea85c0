/*
 * Gson request body carrying a list of account numbers under "account_numbers".
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class AccountsEligibilityRequest(
    @SerializedName("account_numbers")
    val accountNumbers: List<String>
)
