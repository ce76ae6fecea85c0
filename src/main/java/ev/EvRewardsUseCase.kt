/*
 * Contract for loading the list of rewards card models as a flow.
 */
package ev

import kotlinx.coroutines.flow.Flow
import rewards.model.GreenUpRewardsModel
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface EvRewardsUseCase {
    fun getCards(): Flow<ResourceV2<List<GreenUpRewardsModel>>>
}
