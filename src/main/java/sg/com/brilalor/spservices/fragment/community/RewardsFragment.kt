/*
 * Renders the GreenUP rewards screen with three sections: a voucher count badge, an
 * instant-rewards carousel built from quests, and a My Green Credits carousel. The view model is
 * shared at activity scope. onViewCreated wires the click handlers and the scroll listener, and
 * onStart and swipe-to-refresh both call viewModel.loadDeals. onViewModelInitialized observes the
 * view model's LiveData and redraws each section when it emits. Screens opened through launcher
 * call the refreshGreenUpLevel callback when they return, and carousel impressions are tracked
 * once a carousel is at least half on screen.
 */
package sg.com.brilalor.spservices.fragment.community

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import cards.RewardCardData
import databinding.FragmentRewardsBinding
import app.event.EventObserver
import android.text.style.ClickableSpan
import app.util.ViewUtils.setOnClick
import app.util.toSpannedHtml
import items.InstantRewardItem
import items.MgcRewardItem
import javax.inject.Inject
import app.model.Label
import app.model.ParamMaps
import app.model.BundleData
import app.model.RouteRequest
import rewards.LoadInstantRewards
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.AssetUrlBuilder
import sg.com.brilalor.spservices.domain.model.community.GreenUpQuest
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.RewardsViewModelV2
import app.contract.RouteForResultContract

/**
 * GreenUP rewards screen showing vouchers, instant rewards and My Green Credits.
 */
class RewardsFragment : Hilt_RewardsFragment<FragmentRewardsBinding>() {

    /**
     * The [AssetUrlBuilder] used to build reward image urls.
     */
    @Inject
    internal lateinit var assetUrlBuilder: AssetUrlBuilder

    /**
     * Invoked when a screen started through [launcher] returns a result.
     * Set through [Companion.newInstance].
     */
    private var refreshGreenUpLevel: (() -> Unit)? = null

    /**
     * activityViewModels scopes the view model to the host activity, so other fragments in that
     * activity see the same instance and state.
     */
    override val viewModel: RewardsViewModelV2 by activityViewModels()

    override val containerLayoutId: Int
        get() = R.layout.fragment_rewards

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRewardsBinding =
        FragmentRewardsBinding::inflate

    /**
     * Registering as a field initializer keeps the AndroidX rule that result callbacks are
     * registered before the fragment reaches STARTED. The returned result is ignored, so any
     * return from a launched screen triggers the refresh.
     */
    private val launcher =
        registerForActivityResult(RouteForResultContract()) {
            // This is null when newInstance got no function, and also after the system recreates
            // the fragment, because the callback lives only in a plain field.
            refreshGreenUpLevel?.invoke()
        }

    private fun initInstantSection() {
        binding.instantRewardsSeeAll.textViewSeeAll.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Rewards - Instant Rewards",
                "See All Button"
            )
            // Nothing is launched while the fragment is detached from a context.
            context?.let {
                val extras: HashMap<String, Boolean> = hashMapOf(
                    "sg.com.brilalor.spservices.InstantReward" to true
                )
                launcher.launch(
                    RouteRequest(
                        ScreenRoutes.GIFTS_ACTIVITY,
                        ParamMaps(null, null, null, extras)
                    ),
                    null
                )
            }
        }
    }

    private fun initMGCSection() {
        // The title becomes the resource text plus "TM". The spans go on the first "TM" in the
        // combined text; for a title "Credits", the text is "CreditsTM", so start is 7 and end is
        // 9.
        val manageMgCText = getString(R.string.manage_my_green_credits) + TRADEMARK
        binding.mgcRewardSection.contentLayout.visibility = View.VISIBLE
        binding.mgcRewardSection.headerContainer.textViewTitle.let { tv ->
            with(SpannableStringBuilder(manageMgCText)) {
                val start = manageMgCText.indexOf(TRADEMARK)
                val end = start + TRADEMARK.length
                val superscriptSpan = SuperscriptSpan()
                // Half-size text together with the superscript makes the mark render as a small
                // raised symbol.
                val relativeSizeSpan = RelativeSizeSpan(0.5F)
                setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = this
            }
        }
        binding.mgcRewardSection.headerContainer.textViewSeeAll.setOnClick { // See all button
            viewModel.trackClickEvent(
                "GreenUP Rewards - My Green Credits",
                "See All Button"
            )
            baseActivity?.navigateTo(
                Label(ScreenRoutes.REC_PURCHASE_ACTIVITY)
            )
        }

        // The description resource must contain "TM", because indexOf returns -1 otherwise and
        // setSpan rejects a negative range.
        val content = getString(R.string.my_green_credit_tm_desc)
        val spannableString =
            with(SpannableStringBuilder(content)) {
                val start = content.indexOf(TRADEMARK)
                val end = start + TRADEMARK.length
                val superscriptSpan = SuperscriptSpan()
                val relativeSizeSpan = RelativeSizeSpan(0.5F)
                setSpan(superscriptSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Copying into a SpannableString keeps the trademark spans and gives the Spannable
                // that gets the link spans below and that ssbTextView expects.
                SpannableString(this)
            }
        // Without a context, the description keeps only the trademark styling and gets no coloured
        // link.
        context?.let { ctx ->
            val description = getString(R.string.my_green_credit_tm_desc)
            val findOutMore = getString(R.string.find_out_more_mgc)
            // The "find out more" text must appear inside the description. The colour span and the
            // click span cover the same range, so the link text is both tinted and tappable.
            val start = description.indexOf(findOutMore)
            val end = getString(R.string.find_out_more_mgc).length + start
            val color = ContextCompat.getColor(ctx, R.color.chart_mint)
            spannableString.setSpan(
                ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This span only receives taps because ssbTextView installs LinkMovementMethod on the
            // same TextView.
            spannableString.setSpan(object : ClickableSpan() {

                override fun onClick(v: View) {
                    viewModel.trackClickEvent(
                        "GreenUP Rewards - My Green Credits",
                        "Find out more about My Green Credits Button"
                    )
                    baseActivity?.navigateTo(
                        Label("sg.com.brilalor.spservices.activity.RecIntroductionActivity")
                    )
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ssbTextView(spannableString)
        // The safe cast makes this a no-op when the parent is not a CommunityFragment.
        binding.mgcRewardSection.textViewEmptySubtitle.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Rewards - My Green Credits",
                "Start earning leaves now to be rewarded Button"
            )
            (this.parentFragment as? CommunityFragment)?.switchGreenUpTab()
        }
    }

    private fun ssbTextView(spannableString: SpannableString) {
        binding.mgcRewardSection.textViewDescription.apply {
            text = spannableString
            // Without LinkMovementMethod, a TextView does not route touches to ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Card width in pixels; shrinks the cards on narrow screens so that two of them fit.
     */
    private fun rewardCardWidth(): Int {
        // Worked example with density 2.0, a 720 px screen and margins 32, small 16 and elevation
        // 4: the base width is 296 px and the available width is 720 - 64 = 656.
        val context = context
        val horizontalMargin = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
        val smallMargin = resources.getDimension(R.dimen.horizontal_margin_small).toInt()
        val elevation = resources.getDimension(R.dimen.card_view_elevation_rewards).toInt()
        // Returns 0 when the fragment has no context.
        if (context == null) {
            return 0
        }
        var cardWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 148.0F, context.resources.displayMetrics
        ).toInt()
        val availableWidth = context.resources.displayMetrics.widthPixels - horizontalMargin * 2
        // With those numbers, the threshold is (8 + 16 + 296) * 2 + 4 = 644. Since 656 is greater
        // than 644, the width stays 296. On a 700 px screen, the available width is 636, so the
        // width becomes 636 * 0.41666666 = 265.
        if (availableWidth <= (elevation * 2 + (smallMargin + cardWidth)) * 2 + elevation) {
            cardWidth = (availableWidth * 0.41666666F).toInt()
        }
        return cardWidth
    }

    private fun mapQuestToListViewHolder(
        m: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>
    ): List<InstantRewardItem> {
        // The first list holds the quests to show. A quest is flagged as added when the second
        // list contains an equal quest, and the Boolean is passed unchanged to every card.
        return m.first.map { quest ->
            val cardWidth = rewardCardWidth()

            val rewardId = quest.id

            val imageUrl =
                assetUrlBuilder.getVersionedUrl(quest.assetId, "instantrewards")

            val body = quest.rewardTitle.toSpannedHtml()
            val requiredBalance =
                getString(R.string.mgc_redemption_header_rewards, quest.points.toString())
            val credits = quest.availableGifts

            // The string is formatted with the available gift count and the total gift count.
            val expiringIn =
                getString(R.string.expiring_in_days_from_now, credits, quest.totalGifts)

            val isAdded = m.second.contains(quest)
            val card = RewardCardData(
                rewardId, imageUrl, body,
                quest.merchantName, requiredBalance,
                m.third, expiringIn,
                R.drawable.ic_stamp_smallv2,
                isAdded
            )
            // Tapping a card tracks the click, then opens quest details with the quest as a
            // Parcelable and its id as metadata. Returning from that screen goes through launcher
            // and so triggers refreshGreenUpLevel.
            InstantRewardItem(cardWidth, card) {
                viewModel.trackClickEvent(
                    "GreenUP Rewards - Instant Rewards",
                    quest.rewardTitle,
                    "reward_id" to quest.id
                )
                val meta: HashMap<String, String> = hashMapOf()

                val params: HashMap<String, Parcelable> = hashMapOf()
                params["sg.com.brilalor.spservices.Quest"] = quest
                meta["sg.com.brilalor.spservices.QuestID"] = quest.id
                launcher.launch(
                    RouteRequest(
                        ScreenRoutes.GREEN_UP_QUEST_DETAILS_ACTIVITY,
                        ParamMaps(meta, params, null, null)
                    ),
                    null
                )
            }
        }
    }

    fun getInstantRewards() {
        val rewardsViewModel = this.viewModel
        rewardsViewModel.onMain(block = LoadInstantRewards(rewardsViewModel, null))
    }

    /**
     * The reload runs every time the fragment starts, including when the user comes back from
     * screens opened here.
     */
    override fun onStart() {
        super.onStart()
        viewModel.loadDeals()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVoucherSection()
        initInstantSection()
        initMGCSection()
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is dismissed at once instead of waiting for loadDeals to finish.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.loadDeals()
        }
        // Each scroll change re-checks both carousels and asks each one that is at least half
        // visible to track impressions.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                if (binding.recyclerViewInstantRewards.isAtLeastHalfVisible()) {
                    binding.recyclerViewInstantRewards.trackImpressions()
                }
                if (binding.mgcRewardSection.recyclerViewMgc.isAtLeastHalfVisible()) {
                    binding.mgcRewardSection.recyclerViewMgc.trackImpressions()
                }
            }
        )

        // The block waits until the lifecycle reaches RESUMED and then tracks the instant carousel
        // once. The My Green Credits carousel is tracked only from the scroll listener.
        lifecycleScope.launchWhenResumed {
            binding.recyclerViewInstantRewards.trackImpressions()
        }
    }

    // True when at least half of the view's area is visible on screen.
    private fun View.isAtLeastHalfVisible(): Boolean {
        val rect = Rect()
        // A hidden or detached view, or one with no visible rectangle, counts as not visible.
        if (visibility != View.VISIBLE || parent == null || !getGlobalVisibleRect(rect)) {
            return false
        }
        // Long arithmetic keeps large areas from overflowing Int. The integer comparison avoids
        // floating point: for 1000x400, a visible 1000x200 gives 20,000,000 >= 20,000,000, which
        // is true, while 199 rows gives false.
        val visibleArea = rect.height().toLong() * rect.width()
        val totalArea = height.toLong() * width
        // A zero-sized view always returns false.
        return totalArea > 0L && 100 * visibleArea >= 50 * totalArea
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The base class's defaultErrorHandler receives UI state changes.
        viewModel.uiState.observe(viewLifecycleOwner, defaultErrorHandler)

        viewModel.mutableVoucherCount.observe(viewLifecycleOwner) { updateVoucherSection(it) }

        viewModel.quests.observe(viewLifecycleOwner) { updateInstantRewardsSection(it) }

        viewModel.event.observe(viewLifecycleOwner, EventObserver {
            // Posting defers the scroll until after the pending layout pass.
            binding.scrollView.post {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.bottom)
            }
            // Clearing pendingUpdate here pairs with shouldScrollToBottom, which sets the flag
            // before flushing.
            this.viewModel.pendingUpdate = false
            this.viewModel.flushPendingEvent()
        })

        viewModel.navigation.observe(viewLifecycleOwner, EventObserver { it ->
            navigateToTransDetails(it.orderId)
        })

        // A null emission submits null items. The impression callback maps the adapter index back
        // to the same list, and getOrNull skips indexes that are out of range.
        viewModel.rewards.observe(viewLifecycleOwner) { list ->
            val recyclerView = binding.mgcRewardSection.recyclerViewMgc
            val items = list?.map { reward ->
                MgcRewardItem(rewardCardWidth(), reward.reward, reward.onClick)
            }
            recyclerView.submitItems(items, viewLifecycleOwner) { index ->
                list?.getOrNull(index)?.reward?.let {
                    viewModel.trackImpressionEvent(
                        "GreenUP Rewards - My Green Credits",
                        it.title,
                        "mgc_id" to it.mgcId
                    )
                }
            }
        }
    }

    fun rewardsScrollToPosition() {
        // This jumps to the top immediately, without animation.
        binding.scrollView.scrollTo(0, 0)
    }

    fun shouldScrollToBottom(n: Boolean = false) {
        // Defaults to false. The event observer resets the flag after scrolling.
        this.viewModel.pendingUpdate = n
        this.viewModel.flushPendingEvent()
    }

    private fun initVoucherSection() {
        binding.voucherSeeAll.textViewTitle.text = getString(R.string.manage_rewards)
        binding.buttonVouchers.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Rewards - Rewards",
                "Redeem your Rewards Button"
            )
            viewModel.openRewardsPage()
        }
        binding.voucherSeeAll.textViewSeeAll.setOnClick {
            viewModel.trackClickEvent(
                "GreenUP Rewards - Rewards",
                "See All Button"
            )
            viewModel.openRewardsPage()
        }
    }

    private fun updateVoucherSection(
        integer: Int?
    ) {
        // A null or zero count hides the badge. Otherwise the plural resource is chosen and
        // formatted with the count, so 3 picks the plural form with "3".
        integer?.let { count ->
            if (count == 0) {
                binding.textViewVoucherCount.visibility = View.GONE
            } else {
                binding.textViewVoucherCount.visibility = View.VISIBLE
                binding.textViewVoucherCount.text =
                    resources.getQuantityString(R.plurals.rewards_count, count, count)
            }
        } ?: run {
            binding.textViewVoucherCount.visibility = View.GONE
        }
    }

    private fun updateInstantRewardsSection(
        m: Triple<List<GreenUpQuest>, List<GreenUpQuest>, Boolean>
    ) {
        // The section becomes visible on any emission, even when the quest list is empty.
        binding.layoutInstantRewards.let { element ->
            element.visibility = View.VISIBLE
            binding.instantRewardsSeeAll.textViewTitle
                .text = getString(R.string.title_home_instant_rewards)
            val list = mapQuestToListViewHolder(m)
            binding.recyclerViewInstantRewards.submitItems(
                list, viewLifecycleOwner
            ) {
                list.getOrNull(it)?.card?.let {
                    viewModel.trackImpressionEvent(
                        "GreenUP Rewards - Instant Rewards",
                        it.title.toString(),
                        "reward_id" to (it.id ?: "")
                    )
                }
            }
        }
    }

    /**
     * Opens the transaction details screen for the given order.
     */
    private fun navigateToTransDetails(systemGeneratedId: String) {
        // Nothing happens when the fragment has no base activity. The order id is passed as the
        // only argument map.
        baseActivity?.let { activity ->
            val args = mapOf("sg.com.brilalor.spservices.BoltOrderId" to systemGeneratedId)
            val options = BundleData(0, 0, false, false, 0, -1, -1, -1, -1, args, null, null, null)
            activity.navigateTo(
                Label(ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY, options)
            )
        }
    }

    override fun screenViewTrackData(): TrackData {
        val builder = TrackScreenViewData.Builder()
            .setScreenName("GreenUP Rewards Screen")
            .setContentCategory("GreenUP")
        val user = viewModel.userRepository.user.value
        // With no user or user id, null is passed to setGreenUpData. Otherwise the repository's
        // cached account is used, without a fresh load.
        val greenAccount = user?.id?.let { viewModel.greenUpRepository.getGreenAccountCached(it) }
        return builder
            .setGreenUpData(greenAccount)
            .build()
    }

    companion object {

        /**
         * Used by the span code in initMGCSection both as the appended text and as the search key.
         */
        private const val TRADEMARK = "TM"

        /**
         * Creates a new instance of [RewardsFragment].
         */
        fun newInstance(
            function: (() -> Unit)? = null
        ): RewardsFragment {
            return RewardsFragment().apply {
                // The callback is stored in a field, not in the fragment arguments, so it does not
                // survive recreation.
                this.refreshGreenUpLevel = function
            }
        }
    }
}
