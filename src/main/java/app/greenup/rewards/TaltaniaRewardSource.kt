/*
 * Declares how Taltania rewards are observed as a flow of ResourceV2 results. An implementation
 * gets the tier level, the tier list and the noCache flag.
 */
package app.greenup.rewards

import kotlinx.coroutines.flow.Flow
import rewards.model.GreenUpRewardsModel
import sg.com.brilalor.spservices.model.community.GreenAccountV2
import sg.com.brilalor.spservices.model.resource.ResourceV2

interface TaltaniaRewardSource {

    /**
     * Observes the Taltania rewards for the given tier level.
     */
    fun observeTaltaniaRewards(
        level: Int,
        tiers: List<GreenAccountV2.Tier>,
        noCache: Boolean
    ): Flow<ResourceV2<List<GreenUpRewardsModel>>>
}
