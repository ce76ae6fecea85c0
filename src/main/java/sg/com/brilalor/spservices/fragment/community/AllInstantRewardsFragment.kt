/*
 * Shows RewardsViewModelV2's instant-reward quests as a two-column grid of reward cards. Deals
 * load on every start, and again whenever the details screen returns a result through the
 * launcher. Each deals emission rebuilds the list from every quest in state.deals, and a card is
 * marked added when state.rewards contains its quest. A tap sends a click event and then launches
 * the details route, carrying the quest and its id.
 */
package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.ScreenRoutes
import app.binding.updateRecyclerItems
import app.contract.RouteForResultContract
import app.model.ParamMaps
import app.model.RouteRequest
import app.util.toSpannedHtml
import cards.RewardCardData
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAllInstantRewardsBinding
import items.InstantRewardItem
import javax.inject.Inject
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.model.community.Quest
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.fragment.TrackDataFactory
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.RewardsViewModelV2

/**
 * Every GreenUP instant reward (the rewards tab's "See all", and the link of an empty vouchers
 * list), two to a row; a reward opens its quest details.
 */
@AndroidEntryPoint
class AllInstantRewardsFragment : Hilt_AllInstantRewardsFragment<FragmentAllInstantRewardsBinding>() {

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    override val viewModel: RewardsViewModelV2 by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAllInstantRewardsBinding =
        FragmentAllInstantRewardsBinding::inflate

    /** Registered before the fragment starts; a reward taken on the details screen reloads the list. */
    private val launcher = registerForActivityResult(RouteForResultContract()) { viewModel.loadDeals() }

    override fun onStart() {
        super.onStart()
        viewModel.loadDeals()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_home_instant_rewards)
        // With a span count of 2, cards fill each row left to right in pairs; five rewards make
        // three rows, and the last row holds one card.
        binding.recyclerView.layoutManager = GridLayoutManager(context, ITEM_COUNT_PER_ROW)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.deals.observe(viewLifecycleOwner) { state ->
            val width = resources.displayMetrics.widthPixels / ITEM_COUNT_PER_ROW
            // Each card gets half the screen width by integer division: 1080 px and 1081 px both
            // give 540. On each emission the items passed in are rebuilt from every quest in
            // state.deals.
            updateRecyclerItems(binding.recyclerView, state.deals.map { quest ->
                InstantRewardItem(width, cardOf(quest, state.rewards.contains(quest))) { openQuest(quest) }
            })
        }
    }

    /**
     * The asset URL carries the instant-reward suffix and the HTML title becomes styled text. The
     * points fill the header string, and the available and total gift counts (e.g. 3 and 10) are
     * the two arguments of the second string.
     */
    private fun cardOf(quest: GreenUpQuest, isAdded: Boolean) = RewardCardData(
        quest.id, assetUrlBuilder.getVersionedUrl(quest.assetId, Quest.ASSET_SUFFIX_INSTANT_REWARD),
        quest.rewardTitle.toSpannedHtml(), quest.merchantName,
        getString(R.string.mgc_redemption_header_rewards, quest.points.toString()), false,
        getString(R.string.expiring_in_days_from_now, quest.availableGifts, quest.totalGifts),
        R.drawable.ic_stamp_smallv2, isAdded
    )

    private fun openQuest(quest: GreenUpQuest) {
        viewModel.trackClickEvent("GreenUP Rewards - All Instant Rewards", quest.rewardTitle, "reward_id" to quest.id)
        val params: HashMap<String, Parcelable> = hashMapOf("sg.com.brilalor.spservices.Quest" to quest)
        val meta: HashMap<String, String> = hashMapOf("sg.com.brilalor.spservices.QuestID" to quest.id)
        // Going through the launcher rather than starting the route directly means a returned
        // result reloads the deals.
        launcher.launch(RouteRequest(ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY, ParamMaps(meta, params, null, null)), null)
    }

    override fun screenViewTrackData(): TrackData =
        TrackDataFactory.create("GreenUP All Instant Rewards Screen", "GreenUP")

    companion object {
        // Serves as both the grid's span count and the card-width divisor, so changing it keeps
        // the two in step.
        private const val ITEM_COUNT_PER_ROW = 2

        fun newInstance() = AllInstantRewardsFragment()
    }
}
