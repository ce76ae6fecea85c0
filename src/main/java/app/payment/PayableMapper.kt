/*
 * Converts nullable API payables into PayableDetails. Each entry gets its amount, currency,
 * account number, premises id and recurring flag, and its type is always an empty string.
 */
package app.payment

import app.analytics.StringResolver
import sg.com.brilalor.spservices.api.response.payment.Payable
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.bill.PayableDetails
import sg.com.brilalor.spservices.model.bill.PayableUtilities
import sg.com.brilalor.spservices.repository.UserProvider
import sg.com.brilalor.spservices.repository.UtilitiesProvider

class PayableMapper(
    val userProvider: UserProvider,
    val utilitiesProvider: UtilitiesProvider,
    val featureToggles: FeatureToggleManager,
    val stringProvider: StringResolver,
) {
    /**
     * Converts a list of [Payable] objects to a list of [PayableDetails] objects.
     */
    fun toPayableDetails(list: List<Payable?>?): List<PayableDetails> {
        val payableDetailsList = mutableListOf<PayableDetails>()
        // A null list gives an empty result. Each null element still produces an entry whose
        // copied fields are all null, so the output always has as many entries as the input list.
        list?.map {
            payableDetailsList.add(
                PayableDetails(
                    type = "",
                    amount = it?.amount,
                    currency = it?.currency,
                    utilities = PayableUtilities(
                        accountNumber = it?.accountNumber,
                        premiseId = it?.premisesId,
                        recurringEnabled = it?.recurringEnabled
                    )
                )
            )
        }
        return payableDetailsList
    }
}
