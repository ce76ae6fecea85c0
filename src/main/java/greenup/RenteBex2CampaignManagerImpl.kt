/*
 * Tracks the Green Goals 2 campaign through three separate pieces: a popup flag kept in UserStore,
 * a start and end time read from app preferences, and two quest unlock calls sent through
 * GreenUpRepository.completeQuest. isCampaignActive does not consult the flag, and neither unlock
 * checks the time window or the flag, so callers must combine these checks themselves.
 */
package greenup

import app.datastore.UserStore
import app.domain.AppStateProvider
import app.repository.GreenUpRepository
import app.time.Clock
import app.util.DateTextUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Manage Green Goals 2 campaign.
 */
class RenteBex2CampaignManagerImpl @Inject constructor(
    private val configProvider: AppStateProvider,
    private val campaignService: GreenUpRepository,
    private val campaignPreferences: UserStore,
) : RenteBex2CampaignManager {

    override fun setCampaignEnabled(enable: Boolean) {
        // isCampaignEnabled reads back this same UserStore field.
        campaignPreferences.isShowGg2CamPopup = enable
    }

    override fun isCampaignEnabled(): Boolean = campaignPreferences.isShowGg2CamPopup

    override fun unlockLanding(): Flow<ResourceV2<Unit>> =
        campaignService.completeQuest(
            "GREEN-GOALS2-LANDING",
            "UNLOCK"
        ).map { response ->
            when (response) {
                is ResourceV2.Success -> {
                    // A Success counts only when the nested completeChallenge node is present. A
                    // missing response body, data or node yields Error with a default
                    // ResourceError, and service errors pass through unchanged.
                    val completeChallenge = response.data?.data?.completeChallenge?.node
                    if (completeChallenge != null) {
                        ResourceV2.Success(Unit)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }

    override fun isCampaignActive(): Boolean {
        // A missing or unparsable start time falls back to 0, so the window then opens at the
        // epoch and the result depends only on the end time.
        val startTime =
            DateTextUtils.parseUtcDate(
                configProvider.preferences.getString("community_config_campaigns_CAM_GRAB_05_start_time"),
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )?.time ?: 0
        // A missing or unparsable end time also becomes 0. With a positive start this gives an
        // empty range such as 5..0, so the campaign reads as inactive.
        val endTime =
            DateTextUtils.parseUtcDate(
                configProvider.preferences.getString("community_config_campaigns_CAM_GRAB_05_end_time"),
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )?.time ?: 0
        val now = Clock.now()
        // Both bounds are inclusive, so a now exactly equal to the start or end time counts as
        // active.
        return now in startTime..endTime
    }

    override fun unlockShare(): Flow<ResourceV2<Unit>> =
        campaignService.completeQuest(
            "GREEN-GOALS2-SHARE",
            "UNLOCK"
        ).map { response ->
            when (response) {
                is ResourceV2.Success -> {
                    // Same success rule as unlockLanding, applied to the GREEN-GOALS2-SHARE quest.
                    val completeChallenge = response.data?.data?.completeChallenge?.node
                    if (completeChallenge != null) {
                        ResourceV2.Success(Unit)
                    } else {
                        ResourceV2.Error(ResourceError())
                    }
                }

                is ResourceV2.Error -> ResourceV2.Error(response.error)
            }
        }
}
