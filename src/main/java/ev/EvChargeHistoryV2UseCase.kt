/*
 * Declares loading one page of second-version charge history, by page number and size, as a flow.
 */
package ev

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponseV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface EvChargeHistoryV2UseCase {
    fun getEvChargeHistoriesV2(page: Int, pageSize: Int) : Flow<ResourceV2<EvChargeHistoryResponseV2>>
}
