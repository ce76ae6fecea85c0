/*
 * Implements the second-version history contract by passing the page and page size, turned into
 * strings, to the repository and returning its flow unchanged.
 */
package ev

import app.repository.EvRepository
import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.ev.EvChargeHistoryResponseV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

class EvChargeHistoryV2UseCaseImpl (
    private val api: EvRepository
  ) : EvChargeHistoryV2UseCase {

  override fun getEvChargeHistoriesV2(page: Int, pageSize: Int): Flow<ResourceV2<EvChargeHistoryResponseV2>> {
    return api.getEvChargeHistoriesV2(page.toString(), pageSize.toString())
  }
}
