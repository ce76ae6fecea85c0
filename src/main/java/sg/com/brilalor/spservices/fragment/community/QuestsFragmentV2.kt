/*
 * Shows GreenUP quest content as a vertical list that QuestsViewModelV2's listingItems fills, and
 * routes deep links, quest and theme selections and banner taps to other screens. The adapter is
 * built once per fragment instance in onViewCreated and re-attached to each new view, onStart asks
 * the view model for landing content, and onViewModelInitialized binds the observers to the view
 * lifecycle. Screens launched for a result call refreshGreenAccountSection, which runs the
 * callback given to newInstance. The view model's isInitialized and currentFilter flags decide
 * whether a loaded list posts a position to mutableBadgeCount, and badgeCount events then trigger
 * a delayed smooth scroll.
 */
package sg.com.brilalor.spservices.fragment.community

import app.rewards.GreenUpQuestAdapter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.contract.RouteForResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerBinding
import app.event.ContentEvent
import app.event.EventObserver
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.model.Label
import app.model.ParamMaps
import app.model.RouteRequest
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.AppUpdateModel
import sg.com.brilalor.spservices.model.AppUpdateType
import sg.com.brilalor.spservices.model.community.CampaignsDisplayItemsV2
import sg.com.brilalor.spservices.model.community.GreenDisplayItem
import sg.com.brilalor.spservices.model.community.GreenUpThemeData
import sg.com.brilalor.spservices.model.community.SeasonalDisplayItem
import sg.com.brilalor.spservices.viewmodel.QuestsViewModelV2
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView
import sg.com.brilalor.spservices.widget.QuestCardViewV2
import app.signals.BooleanStateKey
import app.signals.StringStateKey
import app.ui.LearnMoreDialog
import app.ui.VerticalSpacingItemDecoration

@AndroidEntryPoint
class QuestsFragmentV2 : Hilt_QuestsFragmentV2<RecyclerBinding>() {

    override val viewModel: QuestsViewModelV2 by viewModels()
    override val containerLayoutId = R.layout.fragment_quest_v2
    /**
     * Outlives the view: created only while null, and onDestroyView just detaches it, so the same
     * instance and its items are reused when the view is recreated.
     */
    private var questAdapter: GreenUpQuestAdapter? = null
    /**
     * Set only through newInstance; if the fragment is created any other way it stays null and
     * refreshes do nothing.
     */
    private var refreshGreenUpLevel: (() -> Unit)? = null

    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Assigned in onViewCreated, so calling scrollToThemeChallenge or receiving a badgeCount event
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var smoothScroller: RecyclerView.SmoothScroller

    /**
     * Result launchers are registered at construction, as the Activity Result API requires before
     * the fragment is started. This one refreshes on any result code, while the two below refresh
     * only on RESULT_OK.
     */
    private val campaignActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            refreshGreenAccountSection()
        }

    private val questActivityResult =
        registerForActivityResult(RouteForResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshGreenAccountSection()
            }
        }

    private val moreGreenActivityResult =
        registerForActivityResult(RouteForResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshGreenAccountSection()
            }
        }

    /**
     * The pair's first value selects the action and the second carries its data: a URI for
     * GIVEAWAY_DEEPLINK, the last AppUpdateModel argument for UPDATE_DIALOG, and unused for
     * UPDATE_APP. Any other first value is ignored.
     */
    private fun gotoCampaignDetails(pairLink: Pair<String, String>) {
        when (pairLink.first) {
            "GIVEAWAY_DEEPLINK" -> {
                // The intent from the callback is launched for a result only when the callback
                // reports success.
                baseActivity?.openExternalIntent(
                    Intent().apply { data = Uri.parse(pairLink.second) }
                ) { success, intent ->
                    if (success) {
                        campaignActivityResult.launch(intent)
                    }
                }
            }
            "UPDATE_APP" -> {
                goToPlayStore()
            }
            "UPDATE_DIALOG" -> {
                showSoftUpdate(
                    AppUpdateModel(
                        AppUpdateType.FEATURE,
                        getString(R.string.feature_update_available),
                        viewModel.getPlayStoreUrl(),
                        pairLink.second
                    )
                )
            }
        }
    }

    /**
     * The quest travels twice, as a Parcelable object and as its id in the string parameters; the
     * details screen's result goes through questActivityResult.
     */
    private fun gotoQuestDetails(quest: GreenUpQuest) {
        val paramsMap = hashMapOf<String, String>()
        val objectMap = hashMapOf<String, Parcelable>()
        objectMap["sg.com.brilalor.spservices.Quest"] = quest
        paramsMap["sg.com.brilalor.spservices.QuestID"] = quest.id
        questActivityResult.launch(
            RouteRequest(
                ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY,
                ParamMaps(paramsMap, objectMap, null, null)
            )
        )
    }

    private fun onLearnMoreThemeClick(data: GreenUpThemeData) {
        // Tracking runs before the context check, so the click is recorded even when the fragment
        // has no context and no dialog is shown.
        viewModel.trackClickEvent("GreenUP Challenges - Learn More", "Learn More Button")
        val context = context ?: return
        LearnMoreDialog(
            context,
            Pair(data.themeMoreHeader, data.themeMoreDesc),
            assetUrlBuilder.getVersionedUrl(
                data.mainQuest.assetID.orEmpty(),
                "thumbnails"
            ),
            onLinkTap = { url, title ->
                viewModel.navigateToWebView(url, title)
            }
        ).show()
    }

    //To refresh account section
    private fun refreshGreenAccountSection() {
        // Skips the callback when a result arrives while the fragment is not attached to an
        // activity.
        if (isAdded) {
            refreshGreenUpLevel?.invoke()
        }
    }

    /**
     * Starts the update dialog without animation; a null model is still put as the extra.
     */
    private fun showSoftUpdate(model: AppUpdateModel?) {
        context?.let {
            startActivity(
                Intent().setClassName(it, ScreenRoutes.APP_UPDATE_DIALOG_ACTIVITY)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .putExtra("sg.com.brilalor.spservices.AppUpdateModel", model)
            )
        }
    }

    /**
     * The ViewModel factory receives no creation extras from this fragment (it has no arguments),
     * only the owners that Hilt's factory makes the view model's SavedStateHandle from.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }

    /**
     * Walks from the list item at the first active theme index to its recyclerViewSeasonal child
     * and then to that row's child view at QUEST_CARD_VIEW_POSITION. getChildAt counts attached
     * views, not adapter positions, and any step that is not laid out or has another type yields
     * null.
     */
    fun getFirstThemeChallengeLayout(): View? {
        val layoutMgr = binding.recyclerView.layoutManager
        val themeView = layoutMgr?.findViewByPosition(viewModel.findFirstActiveThemeIndex())
        val card = (themeView as? ConstraintLayout)?.getViewById(R.id.recyclerViewSeasonal)
        return ((card as? HorizontalRecyclerView)?.getChildAt(QUEST_CARD_VIEW_POSITION)
                as? QuestCardViewV2)
    }

    fun challengesScrollToPosition() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        // Detaching the retained adapter lets it drop its link to the RecyclerView that is being
        // destroyed.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when returning from another screen.
        getQuests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (questAdapter == null) {
            val ctx = this.context
            // Here height first holds the horizontal margin, which is kept as
            // imageThemeCurrentQuestsWidth before height is replaced by the computed image height.
            var height = this.resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
            val imageThemeCurrentQuestsWidth = height
            val small = this.resources.getDimension(R.dimen.horizontal_margin_small).toInt()
            val cardElevation =
                this.resources.getDimension(R.dimen.card_view_elevation_rewards).toInt()
            height = if (ctx != null) {
                val maxWidth =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        IMAGE_THEME_CURRENT_QUESTS_MAX_WIDTH,
                        ctx.resources.displayMetrics
                    ).toInt()
                val halfParentWidth =
                    (ctx.resources.displayMetrics.widthPixels - imageThemeCurrentQuestsWidth * 2)
                // Example with margin 48px, small 24px, elevation 6px and 148dp equal to 444px: on
                // a 1080px screen halfParentWidth is 984, above the limit 2*(24+444+12)+6 = 966,
                // so height is 444; on a 1000px screen it is 904, so height is
                // (904*0.41666666).toInt() = 376.
                if (halfParentWidth <= 2 * (small + maxWidth + cardElevation * 2) + cardElevation) {
                    (halfParentWidth * IMAGE_THEME_CURRENT_QUESTS_HEIGHT_RATIO).toInt()
                } else {
                    maxWidth
                }
            } else {
                // Without a context the adapter gets a height of 0.
                0
            }
            questAdapter = GreenUpQuestAdapter(
                assetUrlBuilder,
                viewModel,
                height,
                onQuestClicked = {
                    if (it == 1) {
                        // Only a click value of 1 opens the more-challenges screen; other values
                        // are ignored.
                        moreGreenActivityResult.launch(
                            RouteRequest(
                                ScreenRoutes.MORE_GREEN_CHALLENGE_ACTIVITY,
                                null
                            )
                        )
                    }
                },
                onThemeClicked = {
                    it?.let(::onLearnMoreThemeClick)
                },
                onBannerClicked = {
                    viewModel.trackClickEvent("GreenUP Challenges", "Download Your GreenUP Report")
                    baseActivity?.navigateTo(Label(ScreenRoutes.GREEN_UP_REPORT_ACTIVITY))
                },
                onPlacementClicked = {
                    baseActivity?.openExternalIntent(it)
                },
                viewLifecycleOwner
            )
        }
        binding.recyclerView.apply {
            // Each created view has its own RecyclerView, so the layout manager and the spacing
            // decoration are added once per view, not stacked.
            layoutManager = LinearLayoutManager(context)
            val verticalSpace =
                this.resources.getDimensionPixelSize(R.dimen.vertical_spacing_medium)
            addItemDecoration(VerticalSpacingItemDecoration(verticalSpace))
            adapter = questAdapter
        }
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                // SNAP_TO_START puts the target item at the top of the list instead of scrolling
                // it just into view.
                return SNAP_TO_START
            }
        }
        (baseActivity as? MainActivity)?.also {
            // Inside MainActivity each key also stores its value on the view model; elsewhere only
            // the boolean key is observed, just to switch tabs, and isInitialized comes from the
            // activity intent extra, defaulting to false.
            BooleanStateKey.observe(viewLifecycleOwner, EventObserver { it ->
                (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                viewModel.isInitialized = it
            })
            StringStateKey.observe(viewLifecycleOwner, EventObserver { it ->
                (parentFragment as? CommunityFragment)?.switchGreenUpTab()
                viewModel.currentFilter = it
            })
        } ?: run {
            BooleanStateKey.observe(viewLifecycleOwner, EventObserver {
                (parentFragment as? CommunityFragment)?.switchGreenUpTab()
            })
            viewModel.isInitialized =
                baseActivity?.intent?.getBooleanExtra(
                    "sg.com.brilalor.spservices.LeafClaimableSection",
                    false
                ) ?: false
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.deepLink.observe(viewLifecycleOwner, EventObserver(::gotoCampaignDetails))
        // Every emission replaces all adapter items and redraws the whole list.
        viewModel.listingItems.observe(viewLifecycleOwner) { data ->
            questAdapter?.also { cattle ->
                cattle.items.clear()
                cattle.items.addAll(data)
                cattle.notifyDataSetChanged()
            }
            viewModel.let { viewModel ->
                if (viewModel.currentFilter.isNotBlank() && viewModel.isAllContentLoaded()) {
                    // Looks for the first campaign whose id matches currentFilter. A match posts
                    // its index and clears the filter so it fires once; with no match the filter
                    // stays set for a later emission.
                    viewModel.listingItems.value
                        ?.indexOfFirst { (it as? CampaignsDisplayItemsV2)?.campaign?.id == viewModel.currentFilter }
                        ?.takeIf { index -> index >= 0 }?.also {
                            viewModel.mutableBadgeCount.setValue(ContentEvent(it))
                            viewModel.currentFilter = ""
                        }
                }
                if (viewModel.isInitialized && viewModel.isAllContentLoaded()) {
                    // Finds the first seasonal item with a current quest whose claimables exceed 0
                    // (null counts as 0), or the first green item with such a quest. Example:
                    // header, campaign, then a seasonal item with 2 claimables gives index 2.
                    val firstActiveThemeIndex = viewModel.listingItems.value?.indexOfFirst {
                        (it as? SeasonalDisplayItem)?.greenUpThemeData?.currentQuests?.any { quest -> (quest.claimables ?: 0) > 0 } == true ||
                                (it as? GreenDisplayItem)?.greenQuest?.any { quest -> quest.claimables > 0 } == true
                    } ?: -1
                    // Index 0 is already at the top and -1 means none; in both cases isInitialized
                    // stays true, so a later emission can still trigger the scroll.
                    if (firstActiveThemeIndex > 0) {
                        viewModel.mutableBadgeCount.setValue(ContentEvent(firstActiveThemeIndex))
                        viewModel.isInitialized = false
                    }
                }
            }
        }
        viewModel.selectedQuest.observe(viewLifecycleOwner, EventObserver(::gotoQuestDetails))
        // The event's value is passed as the arg_theme_data Parcelable, and the theme screen's
        // result shares questActivityResult with quest details.
        viewModel.mutableThemeQuest.observe(
            viewLifecycleOwner,
            EventObserver { it ->
                questActivityResult.launch(
                    RouteRequest(
                        ScreenRoutes.THEME_DETAILS_ACTIVITY,
                        ParamMaps(
                            null,
                            hashMapOf<String, Parcelable>(
                                "arg_theme_data" to it
                            ),
                            null,
                            null
                        )
                    )
                )
            }
        )
        // The delayed runnable reaches the list only through this weak reference, so it skips the
        // scroll once the reference has been cleared.
        val ref =
            WeakReference(binding.recyclerView)
        viewModel.badgeCount.observe(viewLifecycleOwner, EventObserver { position ->
            // Scroll after a short delay so the tab switch and collapse can settle first
            ref.get()?.postDelayed({
                (parentFragment as? CommunityFragment)?.switchChallengesTabAndCollapse()
                // The single scroller is reused, so its target is set again before every start.
                smoothScroller.targetPosition = position
                ref.get()?.layoutManager?.startSmoothScroll(smoothScroller)
            }, DELAY_TIME)
        })
    }

    fun scrollToThemeChallenge() {
        // Same snap-to-start scroll as badgeCount events, but immediate and without switching
        // tabs.
        smoothScroller.targetPosition = viewModel.findFirstActiveThemeIndex()
        binding.recyclerView.layoutManager?.startSmoothScroll(
            smoothScroller
        )
    }

    fun getQuests() {
        viewModel.loadLandingContent()
    }

    fun refreshQuests() {
        viewModel.apply {
            // Unlike getQuests, this clears the repository's quest cache first, so the content is
            // loaded again instead of being served from the cache.
            greenUpRepository.clearQuestCache()
            loadLandingContent()
        }
    }

    fun isThemeChallengesEmpty(): Boolean {
        // True when seasonalItems is null as well as when it is empty.
        return viewModel.seasonalItems.isNullOrEmpty()
    }

    companion object {
        const val TAG = "QuestsFragmentV2"
        private const val IMAGE_THEME_CURRENT_QUESTS_HEIGHT_RATIO = 0.41666666f
        /**
         * In dp; onViewCreated converts it to pixels with the display metrics.
         */
        private const val IMAGE_THEME_CURRENT_QUESTS_MAX_WIDTH = 148F
        /**
         * Milliseconds to wait before the badgeCount scroll.
         */
        private const val DELAY_TIME = 500L
        /**
         * Child index inside the seasonal row that getFirstThemeChallengeLayout reads.
         */
        const val QUEST_CARD_VIEW_POSITION = 1

        fun newInstance(refreshGreenUpLevel: (() -> Unit)? = null) =
            QuestsFragmentV2().apply {
                // The callback is kept only in this field and is not saved in the fragment's
                // arguments.
                this.refreshGreenUpLevel = refreshGreenUpLevel
            }
    }
}
