package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable, so callers must handle any value missing.
 */
data class AccountsEligibilityResponse(
    @b_2("account_number")
    val accountNumber: String?,
    @b_2("adhoc_payment")
    val adhocPayment: Boolean?,
    @b_2("recurring_setup")
    val recurringSetup: Boolean?,
    @b_2("recurring_setup_status")
    val recurringSetupStatus: RecurringSetupEligibility?
)
