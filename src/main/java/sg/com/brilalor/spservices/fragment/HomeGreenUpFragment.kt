/*
 * Shows the home screen's green-up stamp quests section. Once the shared view model is ready, it
 * fills in the header and the see-all link, then observes `quests`. The first list of that triple
 * becomes the cards, the second marks which cards are stamp-selected, and the third sets each
 * card's `isOpen`. Refresh runs on every start and on `onRefresh`. Tapping a card or the see-all
 * link logs a click event before opening another activity.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.HomeGreenupStampsBinding
import javax.inject.Inject
import listener.StampQuestListener
import model.RewardItem
import navigation.Routes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.RewardsActivity
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.interfaces.RefreshListener
import sg.com.brilalor.spservices.viewmodel.HomeViewModel
import util.fromHtml
import util.setSafeClickListener
import viewholder.RewardViewHolder

@AndroidEntryPoint
class HomeGreenUpFragment : Hilt_HomeGreenUpFragment<HomeGreenupStampsBinding>(), RefreshListener,
        StampQuestListener {

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Scoped to the host activity, so this fragment shares one `HomeViewModel` instance with
     * anything else the activity hosts.
     */
    override val viewModel by activityViewModels<HomeViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HomeGreenupStampsBinding
        get() = { inflater, container, _ ->
            HomeGreenupStampsBinding.inflate(inflater, container, false)
        }

    private fun init() {
        with(binding.itemStampQuest.instantRewardsSeeAll) {
            textViewTitle.text = getString(R.string.home_green_up_header_text)
            textViewTitle.contentDescription = getString(R.string.home_green_up_header_text_desc)
            textViewSubtitle.text = getString(R.string.home_green_up_sub_header_text)
            textViewSubtitle.visibility = View.VISIBLE
            // The see-all link opens `RewardsActivity` with the instant-reward flag set to true.
            textViewSeeAll.setSafeClickListener {
                viewModel.trackClickEvent("Home - Challenge Details", "See All Button")
                startActivity(Intent().apply {
                    // Class
                    setClass(requireContext(), RewardsActivity::class.java)
                    // Extra
                    putExtra("sg.com.brilalor.spservices.InstantReward", true)
                })
            }
        }
    }

    /**
     * The section is hidden only when both lists are empty. Otherwise it is made visible, and the
     * visibility is written only when it actually changes.
     */
    private fun makeStampSectionVisible(pair: Pair<List<GreenUpQuest>, List<GreenUpQuest>>) {
        val quests = pair.first
        val instantQuests = pair.second
        if (quests.isEmpty() && instantQuests.isEmpty()) {
            binding.stampSection.visibility = View.GONE
        } else if (binding.stampSection.visibility != View.VISIBLE) {
            binding.stampSection.visibility = View.VISIBLE
        }
    }

    /**
     * Builds one holder per quest in `m.first`. The dimension lookups and the width calculation
     * are repeated for every quest. When the fragment has no context, the card width is 0.
     */
    private fun mapQuestToListViewHolder(m: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>): List<RewardViewHolder> {
        return m.first.mapIndexed { index, quest ->
            val context = context
            val marginHorizontal = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            val smallMargin = resources.getDimension(R.dimen.horizontal_margin_small).toInt()
            val elevation = resources.getDimension(R.dimen.card_view_elevation_rewards).toInt()
            val instantRewardItemWidth = if (context == null) {
                0
            } else {
                var width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        148f,
                        context.resources.displayMetrics
                ).toInt()
                // For example, with 148dp at density 2 (296px), smallMargin 8 and elevation 4,
                // minTotalWidth is (296+8+8)*2+4 = 628. A 600px usable width falls under that, so
                // each card becomes 600*0.41666666 = 250px.
                val screenWidth = context.resources.displayMetrics.widthPixels - (marginHorizontal * 2)
                // Shrink the card when two of them no longer fit side by side
                val minTotalWidth = (width + smallMargin + elevation * 2) * 2 + elevation
                if (screenWidth <= minTotalWidth) {
                    width = (screenWidth * 0.41666666f).toInt()
                }
                width
            }
            val description = quest.description
            RewardViewHolder(
                    width = instantRewardItemWidth,
                    item = RewardItem(
                            id = quest.id,
                            imageUrl = assetUrlBuilder.buildUrl(quest.imageUrl, "instantrewards"),
                            description = fromHtml(description),
                            title = quest.title,
                            region = getString(R.string.home_greenup_stamps_points, quest.points.toString()),
                            isOpen = m.third,
                            status = getString(R.string.home_green_up_stamps, quest.stampsCollected, quest.stampsRequired),
                            icon = R.drawable.ic_stamp_smallv2,
                            isStampSelected = m.second.contains(quest),
                            contentDescription = getString(R.string.home_green_up_item_desc, index + 1) // Item desc
                    ),
                    selectAction = { stampQuestSelected(quest) })
        }
    }

    private fun registerObservers() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with a
        // new view.
        viewModel.quests.observe(viewLifecycleOwner) { m ->
            makeStampSectionVisible(Pair(m.first, m.second))
            val listItems = mapQuestToListViewHolder(m)
            with(binding.itemStampQuest.recyclerViewInstantRewards) {
                // The callback receives a list position. `getOrNull` skips positions outside the
                // current items. A null id is logged as an empty string.
                setItems(listItems, viewLifecycleOwner) {
                    listItems.getOrNull(it)?.item?.also { item ->
                        viewModel.trackImpressionEvent("GreenUP Challenges - Challenge Details", item.description.toString(), Pair("challenge_id", item.id ?: ""))
                    }
                }
            }
        }
    }

    /**
     * Lets the host ask the list to run its impression check again on demand.
     */
    fun checkImpressionFirstItem() {
        binding.itemStampQuest.recyclerViewInstantRewards.checkImpression()
    }

    override fun onRefresh() {
        // Uses the same refresh call as `onStart`, so a pull-to-refresh and a return to the screen
        // both re-fetch.
        viewModel.onMain(false) { viewModel.refresh() }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onMain(false) { viewModel.refresh() }
    }

    /**
     * `init` runs before `registerObservers`, so the header is set up before the first quest data
     * fills the list.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        init()
        registerObservers()
    }

    override fun stampQuestSelected(quest: GreenUpQuest) {
        viewModel.trackClickEvent("Home - Challenge Details",
                quest.description ?: "", Pair("challenge_id", quest.id ?: ""))
        // The target is given by a route class name string rather than a class reference. The
        // quest, its id and a launch-directly flag are all passed as extras.
        startActivity(Intent().apply {
            // Class
            setClassName(requireContext(), Routes.QUEST_DETAILS_ACTIVITY)
            // Extra
            putExtra("sg.com.brilalor.spservices.Quest", quest)
            putExtra("sg.com.brilalor.spservices.QuestID", quest.id)
            putExtra("sg.com.brilalor.spservices.LaunchDirectly", true)
        })
    }

    companion object {

        /**
         * Identifier string for this fragment, such as a fragment transaction tag.
         */
        const val TAG = "HomeGreenUpFragment"

        fun newInstance() = HomeGreenUpFragment()
    }
}
