package rewards

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * The filters of the GreenUP rewards screen over its instant rewards (the first list of a pair;
 * the second, the rewards the user has taken, passes through): [ALL] (or any unknown value) keeps
 * every reward, [AVAILABLE] those with gifts left, [CLAIMABLE] those the user may claim now and
 * [TAKEN] those the user has taken before.
 */
class QuestFilter {

    fun filter(
        filter: Int,
        quests: Pair<List<GreenUpQuest>, List<GreenUpQuest>>
    ): Pair<List<GreenUpQuest>, List<GreenUpQuest>> {
        val (deals, rewards) = quests
        val kept = when (filter) {
            AVAILABLE -> deals.filter { it.availableGifts > 0 }
            CLAIMABLE -> deals.filter { it.claimables > 0 }
            TAKEN -> deals.filter { deal -> rewards.any { it.id == deal.id } }
            else -> deals
        }
        return Pair(kept, rewards)
    }

    companion object {
        const val ALL = -1
        const val AVAILABLE = 1
        const val CLAIMABLE = 2
        const val TAKEN = 3
    }
}
