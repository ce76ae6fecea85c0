package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName as b_2
import sg.com.brilalor.spservices.domain.model.payment.RecurringSetupStatus

/**
 * Every field down to the account status is nullable, so callers must handle an absent list or
 * absent entries.
 */
data class RecurringAccountListResponse(
    @b_2("recurrings")
    val recurrings: List<RecurringSetup>?
) {

    data class RecurringSetup(
        @b_2("card_external_id")
        val cardExternalId: String?,
        @b_2("setup_accounts")
        val setupAccounts: List<SetupRecurringAccount>?
    )

    /**
     * Status is tracked per account here, unlike the enrolment response, where it sits on the
     * card.
     */
    data class SetupRecurringAccount(
        @b_2("card_enrolment_request_id")
        val cardEnrolmentRequestId: String? = null,
        @b_2("recurring_setup_id")
        val recurringSetupId: String?,
        @b_2("account_number")
        val accountNumber: String?,
        @b_2("status")
        val status: RecurringSetupStatus?
    )
}
