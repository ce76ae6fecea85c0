package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * The EV charging payments shown in the pay tab's history, as display rows.
 */
interface EvHistoryUseCase {

    /** Fetches the EV payment history; each emission is one fetch's rows or its error. */
    fun getEvHistory(): Flow<ResourceV2<List<BillHistoryDisplayModel>>>
}
