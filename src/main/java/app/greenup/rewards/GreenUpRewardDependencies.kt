/*
 * Groups the user, community, green up and reward campaign collaborators so that reward flows and
 * the details combiner can take them as a single argument.
 */
package app.greenup.rewards

import app.repository.GreenUpRepository as CommunityRepository
import app.community.GreenUpRepository
import app.greenup.campaign.RewardCampaignHelper
import sg.com.brilalor.spservices.repository.UserProvider

class GreenUpRewardDependencies(
    val userProvider: UserProvider,
    val communityProvider: CommunityRepository,
    val greenUpProvider: GreenUpRepository,
    val rewardRepository: RewardCampaignHelper
)
