/*
 * Models the JSON reply to a card enrolment as a list of recurring setups. Each setup links a card
 * and its enrolment request ID to one status and to the accounts it covers.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.domain.model.payment.RecurringSetupStatus

data class RecurringEnrolmentResponse(
    @SerializedName("recurrings")
    val recurrings: List<RecurringSetup>?
) {
    /**
     * The status here covers the whole card setup. Each account under it carries only its setup ID
     * and number.
     */
    data class RecurringSetup(
        @SerializedName("card_external_id")
        val cardExternalId: String?,
        @SerializedName("card_enrolment_request_id")
        val cardEnrolmentRequestId: String? = null,
        @SerializedName("status")
        val status: RecurringSetupStatus?,
        @SerializedName("setup_accounts")
        val setupAccounts: List<SetupRecurringAccount>?
    )

    data class SetupRecurringAccount(
        @SerializedName("recurring_setup_id")
        val recurringSetupId: String?,
        @SerializedName("account_number")
        val accountNumber: String?
    )
}
