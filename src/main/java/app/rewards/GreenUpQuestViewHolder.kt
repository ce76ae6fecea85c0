/*
 * Fills one seasonal section from a SeasonalDisplayItem. It stores the item's theme, sets the
 * title and the cleared-of-max progress line, and turns each current quest into a numbered row of
 * a nested list. Tapping a row sends that row's mapped quest to the listener. Tapping the
 * learn-more icon sends the stored theme to the optional callback.
 */
package app.rewards

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import app.community.toQuestItem
import app.databinding.SeasonalSectionBinding
import app.greenup.GreenUpQuestMapper
import app.ui.items.BaseViewHolder
import app.ui.items.ListItemUi
import app.util.ViewUtils
import app.viewmodel.coroutines.QuestCallback
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.SeasonalDisplayItem
import sg.com.brilalor.spservices.widget.SpTextView

class GreenUpQuestViewHolder(
    private val binding: SeasonalSectionBinding,
    private val assetUrlBuilder: AssetUrlBuilder,
    private val spanCount: Int,
    private val listener: QuestCallback,
    private val lifecycleOwner: LifecycleOwner,
    learnMoreCallback: ((GreenUpThemeData) -> Unit)?
) :
    BaseViewHolder(binding.root) {

    companion object {
        val ITEM_CLASS = SeasonalDisplayItem::class.java
    }

    override val dataClass: Class<SeasonalDisplayItem> get() {
        return ITEM_CLASS
    }

    private val mainTitle: SpTextView = binding.textViewSeasonalSubTitle
    private val progressText: SpTextView = binding.textViewSeasonalProgress
    private val learnMoreIcon: ImageView = binding.imageViewLearnMore

    /**
     * This is set only in bind. Because the learn-more click reads it, a tap before the first bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var questTheme: GreenUpThemeData

    init {
        // The handler is registered once per holder, so it reads whatever theme the latest bind
        // stored.
        ViewUtils.setOnClick(binding.imageViewLearnMore) {
            learnMoreCallback?.invoke(questTheme)
        }
    }

    override fun bind(data: Any) {
        // This is an unchecked cast: any type other than the one dataClass reports throws
        // ClassCastException.
        data as SeasonalDisplayItem
        questTheme = data.greenUpThemeData
        learnMoreIcon.contentDescription = itemView.context.getString(R.string.green_up_learn_more)
        progressText.contentDescription =
            itemView.context.getString(R.string.green_up_progress_content_description)

        // Quest labels are 1-based. For example, the third quest (i = 2) gets its label formatted
        // with 3.
        val items = data.greenUpThemeData.currentQuests.mapIndexed { i, it ->
            val quest = GreenUpQuestMapper.toGreenUpQuest(it)
            ListItemUi(spanCount, quest.toQuestItem(assetUrlBuilder,
                itemView.context.getString(R.string.green_up_quest_dd, i + 1)
            )) {
                listener.onQuestReceived(quest)
            }
        }
        binding.recyclerViewSeasonal.bind(items, lifecycleOwner) { }

        // For example, 2 cleared quests out of a maximum of 5 format the string with 2 and 5.
        progressText.text = itemView.context.getString(
            R.string.green_up_completed_quests_x_of_y,
            questTheme.clearedQuests,
            questTheme.themeMaxCount
        )
        mainTitle.text = data.greenUpThemeData.mainQuest.name
    }
}
