package app.community

import app.greenup.campaign.GreenUpQuestMapper
import greenup.GreenUpQuestRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.repository.UserProvider

/**
 * [GreenUpQuestRepository] over the REST side ([GreenUpRepository]): GreenUP's quests with the
 * user's stats (a guest gets them without), available ones first, those on the maintenance list
 * marked while the callers' flag says maintenance is on; and the categories that the challenges
 * screen files them under.
 */
class GreenUpQuestRepositoryImpl(
    private val greenUpRepository: GreenUpRepository,
    private val userProvider: UserProvider
) : GreenUpQuestRepository {

    private val questMapper = GreenUpQuestMapper()

    /** Quests are opened with the user's own progress, so a signed-in user is needed. */
    override fun hasQuestAccess(topUpPlanPremiumFlag: Boolean): Boolean = userProvider.isLoggedIn()

    override fun observeQuests(topUpPremiumFlag: Boolean): Flow<ResourceV2<List<GreenUpQuest>>> {
        val quests = greenUpRepository.questsV2
        val mapped = if (userProvider.isLoggedIn()) {
            quests.combine(greenUpRepository.allQuestStats) { questsResult, statsResult ->
                when {
                    questsResult is ResourceV2.Error -> questsResult
                    statsResult is ResourceV2.Error -> statsResult
                    else -> ResourceV2.Success(
                        questMapper.mapQuests(
                            (questsResult as ResourceV2.Success).data.orEmpty(),
                            (statsResult as ResourceV2.Success).data
                        )
                    )
                }
            }
        } else {
            quests.map { result ->
                when (result) {
                    is ResourceV2.Error -> result
                    is ResourceV2.Success -> ResourceV2.Success(questMapper.mapQuests(result.data.orEmpty()))
                }
            }
        }
        return mapped.map { result ->
            when (result) {
                is ResourceV2.Error -> result
                is ResourceV2.Success -> ResourceV2.Success(
                    questMapper.sortQuests(result.data.orEmpty(), topUpPremiumFlag, userProvider)
                )
            }
        }
    }

    /**
     * The quests of the category at [questLimit] (the page) in [categories]; a page without a
     * category, or a category without an id above 0, shows every quest.
     */
    override fun filterQuests(
        quests: List<GreenUpQuest>,
        questLimit: Int,
        categories: List<MerchantCategory>
    ): List<GreenUpQuest> {
        val categoryId = categories.getOrNull(questLimit)?.id?.takeIf { it > 0 } ?: return quests
        return quests.filter { it.questCategoryId == categoryId }
    }

    override fun observeQuestsWithCategories(
        hasPremiumQuestFeature: Boolean
    ): Flow<ResourceV2<Pair<List<MerchantCategory>, List<GreenUpQuest>>>> =
        greenUpRepository.getMerchantCategories().combine(observeQuests(hasPremiumQuestFeature)) { categories, quests ->
            when {
                categories is ResourceV2.Error -> categories
                quests is ResourceV2.Error -> quests
                else -> ResourceV2.Success(
                    Pair(
                        (categories as ResourceV2.Success).data.orEmpty(),
                        (quests as ResourceV2.Success).data.orEmpty()
                    )
                )
            }
        }
}
