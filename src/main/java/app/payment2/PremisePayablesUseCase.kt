package app.payment2

import app.payment.model.PayTabLineItem
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * Each emission turns one payables fetch into pay-tab line items, or into an error when the fetch
 * fails.
 */
interface PremisePayablesUseCase {

    /**
     * Fetches the payables and parses them into a list of [PayTabLineItem]. Payables owned by the user are only
     * listed when [premises] is neither null nor empty, and are matched against it for address and utility details.
     */
    fun fetchPayables(
        premises: Array<PremiseResponseModel>?,
        shouldShowAutoPayMessage: Boolean,
    ): Flow<ResourceV2<List<PayTabLineItem>>>
}
