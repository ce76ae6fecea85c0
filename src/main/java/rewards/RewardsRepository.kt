package rewards

import app.community.GreenUpRepository
import app.greenup.campaign.GreenUpQuestMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.community.QuestType
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * The instant rewards of the GreenUP rewards screen: GreenUP's quests that give a reward (stamp
 * and promo code quests), with the signed-in user's progress on them.
 */
interface RewardsRepository {

    /**
     * The instant rewards (first) and those of them the user has already taken (second), from the
     * quests with the ids [selectedOrgCodes] (null: every quest) whose merchant is one of
     * [filterOrgTypes] (empty: any merchant).
     */
    fun getQuests(
        selectedOrgCodes: List<String>?,
        filterOrgTypes: List<String>
    ): Flow<ResourceV2<Pair<List<GreenUpQuest>?, List<GreenUpQuest>?>>>
}

/** [RewardsRepository] over GreenUP's REST quests and quest stats. */
class RewardsRepositoryImpl(
    private val greenUpRepository: GreenUpRepository,
    private val userProvider: UserProvider
) : RewardsRepository {

    private val mapper = GreenUpQuestMapper()

    override fun getQuests(
        selectedOrgCodes: List<String>?,
        filterOrgTypes: List<String>
    ): Flow<ResourceV2<Pair<List<GreenUpQuest>?, List<GreenUpQuest>?>>> {
        val quests = selectedOrgCodes?.let { greenUpRepository.getQuestsByIds(it) } ?: greenUpRepository.questsV2
        // A guest has no stats: the rewards come without progress.
        val stats: Flow<ResourceV2<List<GreenUpQuestStatsResponse>>> = when {
            !userProvider.isLoggedIn() -> flowOf(ResourceV2.Success(emptyList()))
            selectedOrgCodes != null -> greenUpRepository.getQuestStatsByIds(selectedOrgCodes)
            else -> greenUpRepository.allQuestStats
        }
        return quests.combine(stats.map { (it as? ResourceV2.Success)?.data.orEmpty() }) { questsResource, questStats ->
            when (questsResource) {
                is ResourceV2.Error -> questsResource
                is ResourceV2.Success -> {
                    val rewards = mapper.mapQuests(questsResource.data.orEmpty(), questStats)
                        .filter { it.type == QuestType.STAMP || it.type == QuestType.PROMOCODE }
                        .filter { filterOrgTypes.isEmpty() || it.merchantName in filterOrgTypes }
                    val taken = rewards.filter { it.claimedNumber > 0 || it.status == STATUS_CLAIMED }
                    ResourceV2.Success(Pair<List<GreenUpQuest>?, List<GreenUpQuest>?>(rewards, taken))
                }
            }
        }
    }

    private companion object {
        const val STATUS_CLAIMED = "CLAIMED"
    }
}
