/*
 * Shows quest, theme and campaign items in a RecyclerView fed by the activity-scoped
 * QuestsViewModel, and turns the view model's click events into screen launches, dialogs or
 * deeplinks. Each questListing emission replaces the adapter's items and then tries to resolve up
 * to three pending scroll requests into a scrollToPosition event. Those requests come from the
 * claimable, campaign-deeplink and existing-challenges event streams, or from the launching
 * intent's extra. Results from quest and campaign screens call the refreshGreenUpLevel callback
 * given to newInstance. onStart and pull-to-refresh both call fetchQuests, and refresh clears the
 * cache first.
 */
package sg.com.brilalor.spservices.fragment.community

import adapter.QuestAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import base.DestinationContract
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentChallengesBinding
import event.Event
import app.event.EventObserver
import events.CampaignDeeplinkEvents
import events.ExistingChallengesEvents
import events.LeafClaimableEvents
import java.lang.ref.WeakReference
import javax.inject.Inject
import navigation.Destination
import navigation.DestinationArgs
import routes.Routes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.AppUpdateType
import sg.com.brilalor.spservices.model.community.CampaignsDisplayItems
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.LabelDisplayItem
import sg.com.brilalor.spservices.model.community.QuestDisplayItem
import sg.com.brilalor.spservices.model.community.QuestListingDisplayItem
import sg.com.brilalor.spservices.model.community.ThemeDisplayItem
import sg.com.brilalor.spservices.viewmodel.QuestsViewModel
import ui.ThemeLearnMoreDialog
import ui.VerticalSpaceItemDecoration

@AndroidEntryPoint
class QuestsFragment : BaseBoundFragment<FragmentChallengesBinding>() {

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    override val containerLayoutId: Int
        get() = R.layout.fragment_challenges
    /**
     * Scoped to the host activity, so the pending-scroll flags and pendingCampaignId outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    override val viewModel: QuestsViewModel by activityViewModels()

    /**
     * Assigned at the end of onViewCreated; calling scrollToThemeChallenge or
     * scrollToPositionAfterSwitch before then throws UninitializedPropertyAccessException.
     */
    lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Set only through newInstance and held in a field rather than in arguments, so an instance
     * created through the no-argument constructor keeps it null, and refreshGreenAccountSection
     * then does nothing.
     */
    private var refreshGreenUpLevel: (() -> Unit)? = null
    /**
     * Kept across view recreation, so onViewCreated reuses the same adapter, and onDestroyView
     * detaches it from the old RecyclerView.
     */
    private var questAdapter : QuestAdapter? = null

    /**
     * Both launchers are registered when the fragment is constructed, because the Activity Result
     * API rejects registration once the fragment is started.
     */
    private val questActivityResult = registerForActivityResult(DestinationContract(), ::onQuestActivityResult)
    private val campaignActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCampaignActivityResult)


    companion object {

        const val TAG = "QuestsFragment"

        // Milliseconds the theme scroll waits, via postDelayed, before switching tabs and
        // scrolling.
        private const val DELAY_TIME = 500L

        private const val VERTICAL_SPACING = 6f


        fun newInstance(refreshGreenUpLevel: (() -> Unit)? = null): QuestsFragment {
            val challengesFragment  = QuestsFragment()
            challengesFragment.refreshGreenUpLevel = refreshGreenUpLevel
            return  challengesFragment
        }
    }

    /**
     * Only RESULT_OK refreshes here, while campaign results refresh on any result code.
     */
    private fun onQuestActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            refreshGreenAccountSection()
        }
    }

    private fun onCampaignActivityResult(result: ActivityResult) { refreshGreenAccountSection() }

    /**
     * The adapter list is replaced wholesale, then each pending scroll request is checked against
     * the current listing and cleared only when a usable position is found; otherwise it waits for
     * the next emission.
     */
    private fun onQuestListChanged(data: List<QuestListingDisplayItem>) {
        questAdapter?.let {
            it.items.clear()
            it.items.addAll(data)
            it.notifyDataSetChanged()
        }
        // A theme matches when any current quest has claimables above zero, with null counted as
        // zero; other items match by claimableCount. Because takeIf needs a position above 0, both
        // no match (-1) and a match at index 0 leave the flag set. Example: [label, theme whose
        // quest has 2 claimables] yields 1, so Event(1) is posted and the flag cleared.
        if (viewModel.shouldScrollToClaimable && viewModel.isListReady()) {
            val listData = viewModel.questListing.value
            listData?.indexOfFirst {
                if (it is ThemeDisplayItem && it.greenUpThemeData?.currentQuests?.any { thisQuest -> (thisQuest.claimables ?: 0) > 0 } == true)
                    true
                else
                    ((it as? QuestDisplayItem)?.quest?.claimableCount ?: 0) > 0
            }?.takeIf { it > 0 }?.let { position ->
                viewModel.scrollToPosition.value = Event(position)
                viewModel.shouldScrollToClaimable = false
            }
        }
        // Unlike the other two checks, index 0 is accepted here; only a missing campaign id keeps
        // the request pending.
        if (viewModel.pendingCampaignId.isNotBlank() && viewModel.isListReady()) {
            val listData = viewModel.questListing.value
            listData?.indexOfFirst {
                (it as? CampaignsDisplayItems)?.campaign?.id == viewModel.pendingCampaignId
            }?.takeIf { it >= 0 }?.let { position ->
                viewModel.scrollToPosition.value = Event(position)
                // Resetting to an empty string makes the isNotBlank check fail, so this scroll
                // happens once per deeplink.
                viewModel.pendingCampaignId = ""
            }
        }

        if (viewModel.shouldScrollToExistingChallenges && viewModel.isListReady()) {
            val listData = viewModel.questListing.value
            // The fold keeps the first index whose label equals the localized existing-challenges
            // header and ignores later matches. Example: the header at index 4 gives 4, and a
            // header at index 0 is rejected by takeIf.
            listData?.foldIndexed(-1) { index, acc, displayItem ->
                if (acc == -1) {
                    if ((displayItem as? LabelDisplayItem)?.label == viewModel.appContext.getString(R.string.challenges_existing_challenges_header))
                        index
                    else
                        acc
                } else {
                    acc
                }
            }?.takeIf { it > 0 }?.let { position ->
                viewModel.scrollToPosition.value = Event(position)
                viewModel.shouldScrollToExistingChallenges = false
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deeplink lambda reads baseActivity at click time, so it uses whichever activity
        // hosts the fragment then.
        if (questAdapter == null) {
            questAdapter = QuestAdapter(assetUrlBuilder, viewModel, ::onLearnMoreClick) {
                baseActivity?.openDeeplink(it)
            }
        }

        // A new binding brings a new RecyclerView on each view creation, so the decoration is
        // added once per view.
        with(binding.questsRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                VerticalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.vertical_spacing_medium))
            )
            adapter = questAdapter
        }

        // Under MainActivity a claimable event switches to the GreenUp tab and sets the flag to
        // the event's value. Under any other host the event only switches the tab, and the flag
        // comes from the intent extra, defaulting to false when the extra or activity is missing.
        when (baseActivity) {
            is MainActivity -> {
                LeafClaimableEvents.liveData.observe(viewLifecycleOwner, EventObserver { it: Boolean ->
                    (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                    viewModel.shouldScrollToClaimable = it
                })
            }
            else -> {
                LeafClaimableEvents.liveData.observe(viewLifecycleOwner, EventObserver { _: Boolean ->
                    (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                })
                viewModel.shouldScrollToClaimable =
                    baseActivity?.intent?.getBooleanExtra("sg.com.brilalor.spservices.LeafClaimableSection", false)
                        ?: false
            }
        }

        // Campaign and existing-challenges requests are observed only under MainActivity. Like
        // every observer here, they are bound to viewLifecycleOwner and are removed with the view.
        if (baseActivity is MainActivity) {
            CampaignDeeplinkEvents.liveData.observe(viewLifecycleOwner, EventObserver { it: String ->
                (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                viewModel.pendingCampaignId = it
            })

            ExistingChallengesEvents.liveData.observe(viewLifecycleOwner, EventObserver { it: Boolean ->
                (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                viewModel.shouldScrollToExistingChallenges = it
            })
        }

        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }

        // SNAP_TO_START aligns the target item's top with the list's top instead of scrolling the
        // minimum distance. One scroller is reused, with targetPosition set before each start.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
    }

    /**
     * Uses viewLifecycleOwner, which exists only while the fragment has a view. questListing is
     * observed without EventObserver, so re-observing redelivers the current list and reruns the
     * scroll checks.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.questListing.observe(viewLifecycleOwner, ::onQuestListChanged)
        viewModel.questClickEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.mainQuestClickEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.claimQuestEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.currentQuestClickEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        // Theme details go through questActivityResult, so returning with RESULT_OK also refreshes
        // the GreenUp level.
        viewModel.themeMoreEvent.observe(viewLifecycleOwner, EventObserver { it: GreenUpThemeData ->
            val fragmentArgs = HashMap<String, Any>()
            fragmentArgs["arg_theme_data"] = it
            val date = DestinationArgs(null, fragmentArgs, null, null)
            val route = Destination(Routes.GREENUP_THEME_MORE, date)
            questActivityResult.launch(route)
        })
        viewModel.existingQuestClickEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.featuredQuestClickEvent.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        viewModel.campaignActionEvent.observe(viewLifecycleOwner, EventObserver(::gotoCampaignDetails))
        // The delayed runnable holds the RecyclerView only weakly; if the view is gone by then,
        // the scroll is skipped.
        val recyclerViewWeakReference = WeakReference(binding.questsRecyclerView)
        viewModel.scrollToThemeEvent.observe( viewLifecycleOwner, EventObserver { position: Int ->
            recyclerViewWeakReference.get()?.postDelayed({
                scrollToPositionAfterSwitch(position, recyclerViewWeakReference)
            }, DELAY_TIME)
        })
    }

    /**
     * The tab switch comes first so the list is on screen when the smooth scroll starts.
     */
    private fun scrollToPositionAfterSwitch(position: Int, recyclerViewWeakReference: WeakReference<RecyclerView>) {
        // Switch to the challenge tab first
        (parentFragment as? CommunityFragment)?.switchChallengesTabAndCollapse()
        // Set the target scroll position to the specific theme
        smoothScroller.targetPosition = position
        // Trigger the smooth scroll
        recyclerViewWeakReference.get()?.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * first names the action and second carries its payload: the URI for GIVEAWAY_DEEPLINK and the
     * last AppUpdateModel argument for UPDATE_DIALOG. Any other action is ignored.
     */
    private fun gotoCampaignDetails(action: Pair<String, String>) {
        when (action.first) {
            "UPDATE_APP" -> {
                goToPlayStore()
            }
            "UPDATE_DIALOG" -> {
                val model = AppUpdateModel(AppUpdateType.FEATURE, getString(R.string.update_message), viewModel.playStoreUrl, action.second)
                showSoftUpdate(model)
            }
            "GIVEAWAY_DEEPLINK" -> {
                // The resulting intent is launched for a result only when openDeeplink reports
                // success, and its return refreshes the GreenUp level.
                baseActivity?.openDeeplink(Intent().apply { data = Uri.parse(action.second)
                }) { success, cmsIntent -> if (success) campaignActivityResult.launch(cmsIntent) }
            }
        }
    }

    /**
     * The whole quest goes in the object map and its id in the string map, and the screen is
     * launched for a result so that RESULT_OK refreshes.
     */
    private fun gotoQuestDetails(quest: GreenUpQuest) {
        val fragmentMap = HashMap<String, String>()
        val data = HashMap<String, Any>()
        data["sg.com.brilalor.spservices.Quest"] = quest
        fragmentMap["sg.com.brilalor.spservices.QuestID"] = quest.id
        val questRoute = DestinationArgs(fragmentMap, data, null, null)
        val x = Destination(Routes.QUEST_DETAILS, questRoute)
        questActivityResult.launch(x)
    }

    /**
     * The click is tracked before the context check, so it is recorded even when no dialog is
     * shown. A null asset id becomes an empty string.
     */
    private fun onLearnMoreClick(data: GreenUpThemeData) {
        viewModel.trackClickEvent("GreenUP Challenges - Learn More", "Learn More Button")
        ThemeLearnMoreDialog(
            context ?: return,
            Pair(data.themeMoreHeader, data.themeMoreDesc),
            assetUrlBuilder.getAssetUrl(data.mainQuest.assetID.orEmpty(), "thumbnails"),
            callToAction = { link, trackingData -> viewModel.navigateToWebView(link, trackingData) },
        ).show()
    }

    /**
     * The spinner is hidden at once, without waiting for the fetch. Clearing the cache first makes
     * fetchQuests reload rather than reuse cached data.
     */
    private fun onRefreshRequested() {
        binding.swipeRefreshLayout.isRefreshing = false
        viewModel.cache.clear()
        getQuests()
    }

    /**
     * The isAdded check keeps the callback from running after the fragment is detached from its
     * host.
     */
    private fun refreshGreenAccountSection() {
        if (isAdded) {
            refreshGreenUpLevel?.invoke()
        }
    }

    /**
     * Started by class name without animation and not for a result, so closing the dialog triggers
     * no refresh. Nothing starts when there is no context.
     */
    private fun showSoftUpdate(appUpdateModel: AppUpdateModel){
        context?.let { startActivity(Intent()
            .setClassName(it, Routes.CMS_DIALOG_ACTIVITY)
            .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            .putExtra("sg.com.brilalor.spservices.AppUpdateModel", appUpdateModel)) }
    }

    fun challengesScrollToPosition() {
        binding.questsRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Walks the item at the theme position: its ConstraintLayout, then linearThemeHolder, then the
     * first CardView and its first child. Returns null if that item is not laid out or any cast
     * fails.
     */
    fun getFirstThemeChallengeLayout(): View? {
        val firstThemeLinearLayout = binding.questsRecyclerView
        val firstViewHolder = firstThemeLinearLayout.layoutManager?.findViewByPosition(viewModel.getThemeChallengePosition()) as? ConstraintLayout
        val linearLayoutTheme = firstViewHolder?.getViewById(R.id.linearThemeHolder) as? LinearLayout
        return (linearLayoutTheme?.getChildAt(0) as? CardView)?.getChildAt(0)
    }

    fun getQuests() {
        viewModel.fetchQuests()
    }

    /**
     * True when themeChallenges is null or empty.
     */
    fun isThemeChallengesEmpty(): Boolean {
        return viewModel.themeChallenges.isNullOrEmpty()
    }

    fun scrollToThemeChallenge() {
        smoothScroller.targetPosition = viewModel.getThemeChallengePosition()
        binding.questsRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * The adapter outlives the view, so detaching it before super stops the adapter from keeping
     * the destroyed RecyclerView registered as an observer.
     */
    override fun onDestroyView() {
        binding.questsRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Refetches each time the fragment starts, including on return from a launched detail screen.
     */
    override fun onStart() {
        super.onStart()
        getQuests()
    }
}
