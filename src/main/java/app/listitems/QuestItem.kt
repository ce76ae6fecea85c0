/*
 * List row for a QuestUIModel. It shows the completed theme challenge layout once
 * hasCompletedAllQuest is true and the quest layout otherwise, and it holds an optional click
 * callback.
 */
package app.listitems

import android.view.View
import app.binding.ListItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.community.QuestUIModel

class QuestItem(
    val quest: QuestUIModel,
    onQuestClick: (() -> Unit)?
) : ListItem {

    val onQuestClick: (() -> Unit)?

    init {
        this.onQuestClick = onQuestClick
    }

    override fun getViewType(): Int = when {
        quest.hasCompletedAllQuest -> R.layout.item_theme_challenge_completed
        else -> R.layout.layout_sus_quest
    }

    override fun bindView(rootView: View) {

    }
}
