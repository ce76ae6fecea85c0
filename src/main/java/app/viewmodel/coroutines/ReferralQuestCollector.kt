/*
 * Collects referral quest emissions. For each non-null quest, it wraps the quest's claimables in a
 * ContentEvent and passes it to referralCompleteEvent. Null quests are ignored.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import kotlinx.coroutines.flow.FlowCollector
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.MainViewModel

class ReferralQuestCollector(private val viewModel: MainViewModel) : FlowCollector<GreenUpQuest?> {
    override suspend fun emit(quest: GreenUpQuest?) {
        if (quest != null) {
            viewModel.referralCompleteEvent.k(ContentEvent(quest.claimables))
        }
    }
}
