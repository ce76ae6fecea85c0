package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder

/**
 * Takes only the first parent quest and the first non-null campaign node; null when any link is
 * missing.
 */
fun Quest.getParentCampaign() =
    parentQuests?.firstOrNull()?.campaigns?.edges?.mapNotNull { it.node }?.firstOrNull()

fun Quest.getParentCampaignWithAvailableGift(): Campaign? =
    parentQuests
        ?.firstOrNull()
        ?.campaigns
        ?.edges
        ?.mapNotNull { it.node }
        ?.firstOrNull { it.availableGifts ?: 0 > 0 }

fun Quest.getStampsCount(isComplete: Boolean): Int {
    // Incomplete quests show progress in the current round: 7 logs with 5 max stamps gives 2.
    return if (isComplete) accountQuestStat?.claimedNumber ?: 0 else {
        val maxStamps = getMaxStamps()
        // Returning early keeps rem from dividing by zero.
        if (maxStamps <= 0) return 0
        questLogs?.takeIf { it.isNotEmpty() }?.size?.rem(maxStamps) ?: 0
    }
}

fun Quest.getMaxStamps(): Int {
    // The takeIf keeps a null or non-positive parent maxCount from becoming the divisor.
    val parentQuest = parentQuests?.firstOrNull()?.takeIf { (it.maxCount ?: 0) > 0 } ?: return 0
    // Integer division: maxCount 10 over parent maxCount 5 gives 5 stamps... 10 / 5 = 2 stamps per
    // round.
    return maxCount?.div(parentQuest.maxCount!!) ?: return 0
}

fun Quest.frequencyStringRes(): Int {
    return when {
        (maxCount ?: -1) == 1 -> R.string.tr_common_once
        else ->
            when (frequency) {
                "ONE_TIME" -> stringResForSpecialOnceCase()
                "DAILY" -> R.string.tr_remind_me_set_reminder_option_daily
                "WEEKLY" -> R.string.tr_remind_me_set_reminder_option_weekly
                "MONTHLY" -> R.string.tr_remind_me_set_reminder_option_monthly
                else -> R.string.tr_common_month
            }
    }
}

fun Quest.getMerchantOutlets(): List<Gift.Outlet>? =
    merchant?.outlets?.outletEdges?.mapNotNullTo(ArrayList<Gift.Outlet>()) { it.outlet }

fun Quest.isWhiteListed(acceptedQuestIds: List<String>,
                        acceptedActions: List<String>,
                        acceptedTypes: List<String>): Boolean {
    // A null action passes, and ACTIVITY quests must also have their id accepted.
    return (this.action == null || acceptedActions.contains<String>(this.action))
            &&
            (this.type != QuestType.ACTIVITY
                    || (acceptedQuestIds.contains<String>(this.id)))
            && acceptedTypes.contains(this.type)
            && shouldDisplayUnlockQuest()
}

fun Quest.shouldDisplayUnlockQuest(): Boolean {
    return type != QuestType.UNLOCK || status == QuestStatus.CLAIMED || status == QuestStatus.COMPLETED
}

private fun Quest.stringResForSpecialOnceCase() =
    if ((maxCount ?: -1) > 1) R.string.tr_remind_me_set_reminder_option_once else R.string.tr_common_once

fun Quest.getAssetSuffixThumbnailUrl(assetUrlBuilder: AssetUrlBuilder): String? =
    assetID?.let {
        assetUrlBuilder.getVersionedUrl(
            it,
            "thumbnails"
        )
    }
