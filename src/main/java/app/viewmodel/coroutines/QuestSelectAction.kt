/*
 * A no-argument function object that, when invoked, marks its quest as the selected challenge by
 * wrapping it in a ContentEvent.
 */
package app.viewmodel.coroutines

import app.event.ContentEvent
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.viewmodel.MoreGreenChallengeViewModel

class QuestSelectAction(
    private val viewModel: MoreGreenChallengeViewModel,
    private val quest: GreenUpQuest,
) : () -> Unit {
  override fun invoke() {
    viewModel.selectedChallenge.value = ContentEvent(quest)
  }
}
