package app.community.ui

import sg.com.brilalor.spservices.core.AssetUrlBuilder

/**
 * What a challenge card shows (QuestChallengeBinding): the quest's title and picture, the leaves
 * it gives, whether leaves wait to be claimed or it is done, and whether it is under maintenance.
 */
class ChallengeUIModel(
    @JvmField val title: String,
    @JvmField val contentDescription: String,
    @JvmField val imageId: String,
    @JvmField val imageUrlProvider: AssetUrlBuilder,
    @JvmField val claimableCount: Int,
    @JvmField val status: String?,
    @JvmField val leaves: Int,
    @JvmField val isUnderMaintenance: Boolean
)
