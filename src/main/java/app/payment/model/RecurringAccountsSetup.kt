/*
 * Links a recurring setup ID, an account number and a status, each of which may be null.
 */
package app.payment.model

import sg.com.brilalor.spservices.domain.model.payment.RecurringSetupStatus

data class RecurringAccountsSetup(
    val recurringSetupId: String?,
    val accountNumber: String?,
    val status: RecurringSetupStatus?
)
