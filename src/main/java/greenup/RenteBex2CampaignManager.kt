package greenup

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Manage CAM_GRAB_05 (Green Goals 2 campaign).
 */
interface RenteBex2CampaignManager {

    /**
     * Set campaign flag.
     */
    fun setCampaignEnabled(enable: Boolean)

    /**
     * Return campaign enabled flag.
     */
    fun isCampaignEnabled(): Boolean

    /**
     * Unlocks CAM_GRAB_05 quest GREEN-GOALS2-LANDING.
     */
    fun unlockLanding(): Flow<ResourceV2<Unit>>

    /**
     * Returns true if current time is within start and end time.
     */
    fun isCampaignActive(): Boolean

    /**
     * Unlocks CAM-GRAB-05 quest GREEN-GOALS2-SHARE.
     */
    fun unlockShare(): Flow<ResourceV2<Unit>>
}
