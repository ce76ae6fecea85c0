/*
 * Finds the current quest for a placement type: the first placement's asset titles act as quest
 * IDs, those quests are loaded (with stats only after terms are accepted), and the first one in ID
 * order that is not CLAIMED is emitted. clear() only asks the quest repository to refresh rewards.
 */
package app.rentebex

import app.community.GreenUpRepository
import app.greenup.campaign.GreenUpQuestMapper
import app.repository.PlacementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.GreenUpQuestResponse
import sg.com.brilalor.spservices.api.response.GreenUpQuestStatsResponse
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

class RenteBexChallengeUseCaseImpl(
    private val userProvider: UserProvider,
    private val placementRepository: PlacementRepository,
    private val questRepository: GreenUpRepository,
    private val questMerger: GreenUpQuestMapper,
) : QuestRepository {
    override fun clear() {
        questRepository.refreshRewards()
    }

    /**
     * Success and Error placement values produce output; other states are skipped.
     */
    override fun getQuestDetail(placementType: String): Flow<ResourceV2<GreenUpQuest>> = flow {
        placementRepository.getPlacements(listOf(placementType)).collect { placement ->
            if (placement is ResourceV2.Success) {
                val placements = placement.data
                if (placements != null) {
                    val data = placements.firstOrNull()
                    // IDs keep content order; an untitled asset gives an empty ID and missing
                    // content gives an empty list.
                    val questId = data?.content?.map { asset ->
                        asset.textCreative?.title.orEmpty()
                    } ?: emptyList()
                    (if (userProvider.hasAcceptedTerms()) this@RenteBexChallengeUseCaseImpl.questRepository.getQuestsByIds(questId).combine(this@RenteBexChallengeUseCaseImpl.questRepository.getQuestStatsByIds(questId)) { quests, stats -> mergeQuests((quests as? ResourceV2.Success)?.data, (stats as? ResourceV2.Success)?.data) } else this@RenteBexChallengeUseCaseImpl.questRepository.getQuestsByIds(questId).map { quests -> (quests as? ResourceV2.Success)?.data?.let { list -> questMerger.sortQuests(questMerger.mapQuests(list), false, userProvider) } }).collect {
                        // The combined flow emits whenever quests or stats change, once both have
                        // emitted; null or empty results become an Error.
                        if (!it.isNullOrEmpty()) {
                            val quest = it.associateBy { quest -> quest.id }
                            // Quests come out in ID order; a repeated ID keeps the last quest, and
                            // unknown IDs are dropped.
                            val today = questId.mapNotNull { id -> quest[id] }
                            // If all are CLAIMED, Success is emitted with null data.
                            ResourceV2.Success(data = today.firstOrNull { it.status != "CLAIMED" }).also { message -> emit(message) }
                        } else {
                            emit(ResourceV2.Error(ResourceError()))
                        }
                    }
                } else {
                    emit(ResourceV2.Error(ResourceError()))
                }
            } else if (placement is ResourceV2.Error) {
                emit(ResourceV2.Error(placement.error))
            }
        }
    }

    /**
     * If stats are missing or empty, quests are mapped alone and sorted, or the result is null if
     * there are none; if both are present, they are mapped together and not sorted.
     */
    fun mergeQuests(quests: List<GreenUpQuestResponse>?, stats: List<GreenUpQuestStatsResponse>?) = if (quests.isNullOrEmpty() || stats.isNullOrEmpty()) {
        if (quests.isNullOrEmpty()) null else questMerger.sortQuests(questMerger.mapQuests(quests), false, userProvider)
    } else
        questMerger.mapQuests(quests, stats)

}
