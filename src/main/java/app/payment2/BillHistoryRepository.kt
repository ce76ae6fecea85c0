package app.payment2

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.bill.BillHistoryDisplayModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * A payment history shown on the pay tab (for example the Green Credits orders), as display rows.
 */
interface BillHistoryRepository {

    /** Fetches the history; each emission is one fetch's rows or its error. */
    fun billHistory(): Flow<ResourceV2<List<BillHistoryDisplayModel>>>
}
