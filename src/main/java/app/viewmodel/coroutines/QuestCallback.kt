/*
 * Callback for receiving a quest, which may be null.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest

interface QuestCallback {
  fun onQuestReceived(data: GreenUpQuest?)
}
