/*
 * Orders quests only by their nullable sortOrder. Null handling and direction come from the given
 * Int comparator.
 */
package app.greenup.campaign

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

class QuestOrderComparator(private val delegate: Comparator<in Int?>) : Comparator<GreenUpQuest> {
    override fun compare(o1: GreenUpQuest, o2: GreenUpQuest): Int {
        return delegate.compare(o1.sortOrder, o2.sortOrder)
    }
}
