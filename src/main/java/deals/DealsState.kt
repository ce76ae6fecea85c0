package deals

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * The rewards screen's deals after a filter: [deals] are the instant rewards left by the filter
 * (and the chosen merchant category), [rewards] the quests the filter set aside.
 */
data class DealsState(
    val deals: List<GreenUpQuest>,
    val rewards: List<GreenUpQuest>
)
