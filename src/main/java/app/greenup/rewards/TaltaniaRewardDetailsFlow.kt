/*
 * Wraps a flow of campaign lists so that each upstream result becomes one reward details result.
 * collect wraps the downstream collector in a private collector. That collector looks the campaign
 * up through rewardRepository.findCampaign and converts it with toRewardModel. No work is done
 * until collect is called, and each call to collect collects upstream again.
 */
package app.greenup.rewards

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.util.ImageViewBinder.toRewardModel
import rewards.model.TaltaniaRewardDetailsModel
import sg.com.brilalor.spservices.api.response.greenup.rewards.TaltaniaCampaignResponse
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
* Flow transformation that consumes the ResourceV2 response for Taltania campaigns and
* finds the campaign matching the given id to build the reward details model.
*
* If no matching campaign is found, an error is emitted. Errors are simply passed on.
*/
internal class TaltaniaRewardDetailsFlow(
        private val upstream: Flow<ResourceV2<List<TaltaniaCampaignResponse>>>,
        private val useCase: GreenUpRewardDependencies,
        private val campaignId: String
) : Flow<ResourceV2<TaltaniaRewardDetailsModel?>> {

    override suspend fun collect(collector: FlowCollector<ResourceV2<TaltaniaRewardDetailsModel?>>) {
        upstream.collect(TaltaniaRewardDetailsCollector(collector, useCase, campaignId))
    }

    private class TaltaniaRewardDetailsCollector(
            private val collector: FlowCollector<ResourceV2<TaltaniaRewardDetailsModel?>>,
            private val useCase: GreenUpRewardDependencies,
            private val campaignId: String
    ) : FlowCollector<ResourceV2<List<TaltaniaCampaignResponse>>> {
        /**
         * Emits exactly one value downstream for each upstream value, so the output keeps the
         * count and order of the upstream results.
         */
        override suspend fun emit(value: ResourceV2<List<TaltaniaCampaignResponse>>) {
            collector.emit(
                    when (value) {
                        is ResourceV2.Success -> {
                            val campaign = useCase.rewardRepository.findCampaign(
                                    campaignId,
                                    value.data
                            )

                            if (campaign != null) {
                                ResourceV2.Success(campaign.toRewardModel())
                            } else {
                                // When the list has no campaign for the ID, and also when the list
                                // is empty, the output is an error with a default ResourceError
                                // and not a null model, even though the type allows null.
                                ResourceV2.Error(ResourceError())
                            }
                        }
                        is ResourceV2.Error -> ResourceV2.Error(value.error)
                    }
            )
        }
    }
}
