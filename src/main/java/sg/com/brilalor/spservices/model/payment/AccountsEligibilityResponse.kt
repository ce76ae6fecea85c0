/*
 * Gson model of one account's payment eligibility: an ad hoc payment flag, a recurring setup flag
 * and a recurring setup status, each nullable when absent.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName

data class AccountsEligibilityResponse(
    @SerializedName("account_number")
    val accountNumber: String?,
    @SerializedName("adhoc_payment")
    val adhocPayment: Boolean?,
    @SerializedName("recurring_setup")
    val recurringSetup: Boolean?,
    @SerializedName("recurring_setup_status")
    val recurringSetupStatus: RecurringSetupEligibility?
)
