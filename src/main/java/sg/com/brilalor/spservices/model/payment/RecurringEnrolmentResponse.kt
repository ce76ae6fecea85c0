package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.domain.model.payment.RecurringSetupStatus

data class RecurringEnrolmentResponse(
    @b_2("recurrings")
    val recurrings: List<RecurringSetup>?
) {
    /**
     * This status covers the whole card setup; the accounts below carry only id and number.
     */
    data class RecurringSetup(
        @b_2("card_external_id")
        val cardExternalId: String?,
        @b_2("card_enrolment_request_id")
        val cardEnrolmentRequestId: String? = null,
        @b_2("status")
        val status: RecurringSetupStatus?,
        @b_2("setup_accounts")
        val setupAccounts: List<SetupRecurringAccount>?
    )

    data class SetupRecurringAccount(
        @b_2("recurring_setup_id")
        val recurringSetupId: String?,
        @b_2("account_number")
        val accountNumber: String?
    )
}
