package app.community

import app.community.ui.ChallengeUIModel
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * The card of this quest in a challenge list; [contentDescription] is what a screen reader says
 * for it (e.g. "Challenge 2"). The leaves shown are those waiting to be claimed, or else what the
 * quest gives.
 */
fun GreenUpQuest.toQuestItem(assetUrlBuilder: AssetUrlBuilder, contentDescription: String): ChallengeUIModel =
    ChallengeUIModel(
        title = name,
        contentDescription = contentDescription,
        imageId = assetId,
        imageUrlProvider = assetUrlBuilder,
        claimableCount = claimables,
        status = status,
        leaves = if (claimableLeaves > 0) claimableLeaves else points,
        isUnderMaintenance = isUnderMaintenance
    )
