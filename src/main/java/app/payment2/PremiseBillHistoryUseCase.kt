package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel

/**
 * In the shown implementation a non-null premise takes precedence, excludeAccounts applies only
 * when premise is null, and premises is used only for address and payer lookups, never for
 * filtering.
 */
interface PremiseBillHistoryUseCase {

    /**
     * Fetches utilities bill payment history.
     * @param premise Definition of a premise, if any
     * @param excludeAccounts List of account number to be excluded in the request, if any
     * @param premises List of premises to find corresponding account, if any
     * @return A Flow that emits a List of [BillHistoryDisplayModel] representing either:
     *         1. All bill histories for a specific premise (if [premise] is provided), or
     *         2. All bill histories for all premises except excluded accounts (if [premise] is null)
     */
    fun fetchUtilitiesHistory(
        premise: PremiseResponseModel?,
        excludeAccounts: List<String>?,
        premises: Array<PremiseResponseModel>?
    ): Flow<ResourceV2<List<BillHistoryDisplayModel>>>
}
