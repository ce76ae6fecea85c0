/*
 * Wraps one quest for a quest listing, with type 0 marking this kind of row and isMaintenance
 * defaulting to false.
 */
package sg.com.brilalor.spservices.model.community

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class QuestDisplayItem(
    val quest: GreenUpQuest,
    val isMaintenance: Boolean = false
) : QuestListingDisplayItem {
    override val type: Int = 0
}
