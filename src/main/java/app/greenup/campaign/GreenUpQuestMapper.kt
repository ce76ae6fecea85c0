/*
 * Builds quest domain objects from API responses and orders them for display. mapQuests replaces
 * missing response fields with empty strings or zeros and marks each quest ACTIVE. When stats are
 * supplied, it then overwrites status and counters from the stat with the same id. sortQuests
 * orders by sortOrder and splits the quests into available, scheduled and claimed groups. It also
 * changes quests in place, setting the maintenance flag and, for one quest id, the claim counters.
 */
package app.greenup.campaign

import sg.com.brilalor.spservices.api.response.GreenUpQuestResponse
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestId
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.repository.UserProvider

class GreenUpQuestMapper {
    fun mapQuests(
        quests: List<GreenUpQuestResponse>,
        questStats: List<GreenUpQuestStatsResponse>? = null
    ): List<GreenUpQuest> {
        val mappedQuests = quests.map {
            it.run {
                // STAMP and PROMOCODE quests take rewardTitle; every other type, including a null
                // type, takes giftTitle. A missing title becomes "".
                val title = if (type != "STAMP" && type != "PROMOCODE") {
                    giftTitle ?: ""
                } else {
                    rewardTitle ?: ""
                }
                GreenUpQuest(
                    id ?: "",
                    name ?: "",
                    type,
                    "ACTIVE",
                    frequency,
                    action,
                    maxCount ?: 0,
                    questsPerCycle ?: 0,
                    assetID ?: "",
                    title,
                    availableGifts ?: 0,
                    totalGifts ?: 0,
                    merchant?.name ?: "",
                    merchant?.url ?: "",
                    merchant?.outlets ?: listOf(),
                    description ?: "",
                    tnc ?: "",
                    points ?: 0,
                    referralURL ?: "",
                    excerpt ?: "",
                    startAt ?: "",
                    quizId ?: "",
                    merchantCategoryId = categoryId,
                    campaignId = campaignId,
                    referralTitle = referralTitle ?: "",
                    socialMedialSharing = socialMedialSharing,
                    sortOrder = sortOrder,
                    questCategoryId = questCategoryId
                )
            }
        }
        // Null or empty stats return mappedQuests as is. Otherwise a new list is built with the
        // same quests in the same order, some updated in place.
        return questStats?.takeIf { it.isNotEmpty() }?.let { stats ->
            val statMap = hashMapOf<String, GreenUpQuestStatsResponse>()
            // Stats without an id are skipped, and when ids repeat the later stat replaces the
            // earlier one in the map.
            stats.forEach { stat ->
                stat.id?.let { statMap[it] = stat }
            }
            val questList = arrayListOf<GreenUpQuest>()

            mappedQuests.forEach { quest ->
                val stat = statMap[quest.id]
                val currId = stat?.id
                // Quests missing an id were given "", and the blank check stops a stat with a
                // blank id from being applied to them. Unmatched quests keep ACTIVE and zero
                // counters.
                if (stat != null && !currId.isNullOrBlank() && quest.id == currId) {
                    quest.run {
                        status = stat.status
                        claimables = stat.claimables ?: 0
                        claimableLeaves = stat.claimableLeaves ?: 0
                        claimedNumber = stat.stats?.claimedNumber ?: 0
                        updatedAt = stat.stats?.updatedAt ?: ""
                    }
                }
                questList.add(quest)
            }
            questList
        } ?: mappedQuests
    }

    /**
     * sortedWith is stable, and nulls sort first, so sortOrders 3, null, 1 give null, 1, 3, while
     * equal values keep their input order. The grouping keeps this order within each group.
     */
    fun sortQuests(quest: List<GreenUpQuest>, isMaintenance: Boolean, userProvider: UserProvider): List<GreenUpQuest> = quest
        .sortedWith(QuestOrderComparator(nullsFirst(naturalOrder<Int>())))
        .let { sortedQuests ->
            val availableQuests = ArrayList<GreenUpQuest>()
            val scheduledQuests = ArrayList<GreenUpQuest>()
            val claimedQuests = ArrayList<GreenUpQuest>()
            sortedQuests.forEach { quest ->
                quest.isUnderMaintenance = isMaintenance && QuestId.maintenanceList.contains(quest.id)
                // Branches are tried in order, so a CLAIMED quest goes to the claimed group even
                // with claimables above zero.
                when {
                    quest.status == "CLAIMED" -> claimedQuests.add(quest)
                    quest.claimables > 0 -> availableQuests.add(quest)
                    // Reached only by quests that are not claimed and have no claimables. For this
                    // id and a user with the scope, the quest gets one claimable and is moved to
                    // available. If it has no leaves, its points are used: 50 points give 50
                    // claimableLeaves.
                    userProvider.observeUser().value.hasUportalScope() && quest.id == "A-LINK-UTILITIES" -> {
                        quest.claimables = 1
                        if (quest.claimableLeaves == 0) {
                            quest.claimableLeaves = quest.points
                        }
                        availableQuests.add(quest)
                    }
                    else -> scheduledQuests.add(quest)
                }
            }
            // Final order is available quests, then scheduled, then claimed.
            ArrayList<GreenUpQuest>().apply {
                addAll(availableQuests)
                addAll(scheduledQuests)
                addAll(claimedQuests)
            }
        }
}
