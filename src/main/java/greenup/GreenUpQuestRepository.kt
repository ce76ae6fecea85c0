package greenup

import kotlinx.coroutines.flow.Flow
import sg.com.brilalor.spservices.api.response.greenup.MerchantCategory
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.resource.ResourceV2

/**
 * Premium access is supplied by the caller on each call through the Boolean parameters. The same
 * repository can answer differently for each flag.
 */
interface GreenUpQuestRepository {

    /**
     * Returns true if quests are accessible.
     */
    fun hasQuestAccess(
        topUpPlanPremiumFlag: Boolean,
    ): Boolean
    /**
     * Returns a flow of observed quests.
     */
    fun observeQuests(
        topUpPremiumFlag: Boolean,
    ): Flow<ResourceV2<List<GreenUpQuest>>>

    /**
     * Returns a filtered list of quests according to quest limit, and selected categories.
     */
    fun filterQuests(
        quests: List<GreenUpQuest>,
        questLimit: Int,
        categories: List<MerchantCategory>,
    ): List<GreenUpQuest>

    /**
     * Observe quests and categories.
     */
    fun observeQuestsWithCategories(
        hasPremiumQuestFeature: Boolean,
    ): Flow<ResourceV2<Pair<List<MerchantCategory>, List<GreenUpQuest>>>>
}
