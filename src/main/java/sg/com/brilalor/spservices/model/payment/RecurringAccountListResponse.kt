/*
 * Models the JSON reply that lists recurring setups grouped by card, where each card holds the
 * accounts set up under it and each account has its own status. Gson maps the fields by the
 * snake_case keys in @SerializedName.
 */
package sg.com.brilalor.spservices.model.payment

import com.google.gson.annotations.SerializedName
import sg.com.brilalor.spservices.domain.model.payment.RecurringSetupStatus

data class RecurringAccountListResponse(
    @SerializedName("recurrings")
    val recurrings: List<RecurringSetup>?
) {

    /**
     * One card, named by its external ID, with the accounts set up against it. Either field is
     * null when its key is absent or null in the JSON.
     */
    data class RecurringSetup(
        @SerializedName("card_external_id")
        val cardExternalId: String?,
        @SerializedName("setup_accounts")
        val setupAccounts: List<SetupRecurringAccount>?
    )

    /**
     * Here the status belongs to each account, unlike the enrolment reply, where the status
     * belongs to the card setup.
     */
    data class SetupRecurringAccount(
        @SerializedName("card_enrolment_request_id")
        val cardEnrolmentRequestId: String? = null,
        @SerializedName("recurring_setup_id")
        val recurringSetupId: String?,
        @SerializedName("account_number")
        val accountNumber: String?,
        @SerializedName("status")
        val status: RecurringSetupStatus?
    )
}
