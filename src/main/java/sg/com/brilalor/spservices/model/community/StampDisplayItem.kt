/*
 * Quest listing item that bundles stamp and promo quests with a stats-loading flag, which defaults
 * to false.
 */
package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class StampDisplayItem(
    val stampQuest: List<GreenUpQuest>,
    val promoQuest: List<GreenUpQuest>,
    val isStatsLoading: Boolean = false
) : QuestListingDisplayItem {
    override val type: Int = 3
}
