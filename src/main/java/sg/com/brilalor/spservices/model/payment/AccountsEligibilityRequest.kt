package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * One request carries every account number to be checked together.
 */
data class AccountsEligibilityRequest(
    @b_2("account_numbers")
    val accountNumbers: List<String>
)
