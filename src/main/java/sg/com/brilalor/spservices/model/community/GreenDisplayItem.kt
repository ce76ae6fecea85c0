package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

/**
 * The green challenges section of the challenges list: its quests and the progress line
 * ("2/5 completed").
 */
class GreenDisplayItem(
    val greenQuest: List<GreenUpQuest>,
    val progressLabel: String
) : QuestListingDisplayItemV2 {
    override val type: Int = QuestListingDisplayItemV2.Type.GREEN
}
