/*
 * Shows a list of reward sections from the shared view model, turns item clicks into analytics
 * events and navigation, and runs a step-by-step tutorial tooltip over particular list rows.
 * Observers registered in onViewModelInitialized switch between the list and a maintenance
 * container, and onResume asks for a non-forced campaign load. The tutorial runs through
 * handleInstructionStep. That method makes the window untouchable, picks a row by step number and
 * smooth-scrolls to it. After a fixed delay it anchors a TutorialTooltip to a view found inside
 * that row. clearFlags gives touch back when the tutorial finishes, is skipped, loses its anchor,
 * or when the view is destroyed.
 */
package sg.com.brilalor.spservices.fragment.community

import app.rewards.TaltaniaRewardsAdapter
import app.analytics.ScreenRoutes
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FrameListBinding
import app.event.EventObserver
import app.executor.SharedTaskExecutor
import app.model.BundleData
import app.model.Label
import rewarditems.AdvocadoRewardItem
import rewards.model.SpacerItem
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.api.response.maintenance.MaintenanceData
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.fragment.GenericMaintenanceFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView
import sg.com.brilalor.spservices.viewmodel.greenup.TaltaniaCampaignsViewModel
import sg.com.brilalor.spservices.widget.SimpleTextViewTooltip
import sg.com.brilalor.spservices.widget.SpTextView
import app.greenup2.TutorialTooltip
import app.ui.TooltipPopup
import app.util.ViewUtils.setVisible

@AndroidEntryPoint
class TaltaniaRewardsFragment : BaseDataBindingFragment<FrameListBinding>() {
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its state, such as isFirstLoad.
     */
    override val viewModel: TaltaniaCampaignsViewModel by activityViewModels()

    /**
     * Created in onViewCreated; observers reach it through safe calls, so an event arriving
     * without an adapter is simply ignored.
     */
    private var taltaniaRewardAdapter: TaltaniaRewardsAdapter? = null
    /**
     * Assigned in onViewCreated; tutorialScrollToItem reads it, so calling a tutorial step before
     * the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var smoothScroller: RecyclerView.SmoothScroller
    /**
     * Popup for the info button; closed on back press and when the view is destroyed.
     */
    private var tooltip: TooltipPopup? = null
    /**
     * The live tutorial popup; its step is used to resume the tutorial and to skip a repeat scroll
     * to the same row.
     */
    private var taltaniaTutorialTooltip: TutorialTooltip? = null

    override val containerLayoutId: Int = R.layout.fragment_taltania_rewards

    /**
     * Passed to the adapter. The id picks the kind of click, and the item is cast for that case,
     * so an item of the wrong type does nothing.
     */
    private val onItemClicked: (Int, Any?) -> Unit = { id, item ->
        when (id) {
            // Reward card tap: the reward status chooses the analytics category, for example
            // "CLAIMED" is logged as "... Available Next Month". An unknown status is logged with
            // an empty category.
            2 -> {
                (item as? AdvocadoRewardItem)?.let { card ->
                    val screenName = when (card.details.rewardStatus) {
                        "LEVEL_UP_TO_CLAIM" -> "GreenUP Rewards - Level Up For More Rewards"
                        "ACTIVE" -> "GreenUP Rewards - Available To Claim"
                        "CLAIMED" -> "GreenUP Rewards - Available Next Month"
                        else -> ""
                    }
                    viewModel.trackClickEvent(
                        category = screenName,
                        label = "${card.details.rewardId} - ${card.details.merchantName} ${card.details.title}"
                    )
                    // The reward id travels in the string map of BundleData under a namespaced
                    // key.
                    val map = HashMap<String, String>()
                    map.put("sg.com.brilalor.spservices.RewardID", card.details.rewardId)

                    // The boolean map carries FromRewardTab set to true; BundleData takes both
                    // maps alongside fixed numeric defaults.
                    val mapBoolean = HashMap<String, Boolean>()
                    mapBoolean.put("sg.com.brilalor.spservices.FromRewardTab", true)

                    viewModel.navigate(Label(
                        ScreenRoutes.TALTANIA_REWARDS_ACTIVITY,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, map, null, null, mapBoolean)
                    ))
                }
            }

            // Info button tap: the item is the tapped view itself, used as the popup anchor.
            3 -> {
                (item as? View)?.let { anchorView ->
                    viewModel.trackClickEvent(
                        category = "GreenUP Rewards",
                        label = "Level Up For More Rewards Info Button"
                    )
                    showScanTooltip(anchorView)
                }
            }

            // The spacer row acts as the view-rewards button. Logged-in users go straight to
            // gifts, and everyone else is sent through login first.
            6 -> {
                val sm = (item as? SpacerItem)
                if (sm != null) {
                    if (viewModel.isLoggedIn()) {
                        viewModel.trackClickEvent(
                            category = "GreenUP Rewards",
                            label = "View your Rewards Button"
                        )
                        viewModel.navigate(Label(ScreenRoutes.GIFTS_ACTIVITY))
                    } else {
                        baseActivity?.let { activity ->
                            viewModel.trackClickEvent(
                                category = "GreenUP Rewards",
                                label = "Login to View Rewards Button"
                            )
                            // Login is started for a result so that a successful login can
                            // continue on to the gifts screen.
                            val intent = Intent(activity, LoginActivity::class.java).apply {
                                putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
                                putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
                            }
                            loginLauncher.launch(intent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Only RESULT_OK navigates; a cancelled login leaves the user on
     * this screen.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.navigate(
                Label(ScreenRoutes.GIFTS_ACTIVITY))
        }
    }

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("GreenUP Rewards Screen", "GreenUP")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The popups are dismissed here so they do not outlive the view they are anchored to.
        tooltip?.dismiss()
        taltaniaTutorialTooltip?.dismiss()
        // Without this, a tutorial cut short by view destruction would leave the activity window
        // untouchable.
        clearFlags()
    }

    override fun onInterceptBackPress(): Boolean {
        // Copied to a local so the mutable property can be smart-cast. Dismissing does not consume
        // the back press; the result still comes from super.
        val popupTooltip = tooltip

        if (popupTooltip != null) {
            popupTooltip.dismiss()
        }

        return super.onInterceptBackPress()
    }

    override fun onResume() {
        super.onResume()
        // Passes false for an ordinary load on every resume; refreshTaltaniaRewards passes true
        // instead.
        viewModel.loadCampaigns(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        taltaniaRewardAdapter = TaltaniaRewardsAdapter(onItemClicked)

        binding.listView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taltaniaRewardAdapter
        }

        // SNAP_TO_START puts the target row at the top of the list, so its anchor view is on
        // screen when the delayed tooltip looks for it.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }

        // The listener is tied to this fragment's lifecycle. The flag is stored as isFirstLoad,
        // and the tutorial starts only if the fragment is resumed and the view model says the
        // prompt is due. It resumes at the tooltip's current step, or at 1 when there is no
        // tooltip.
        parentFragmentManager.setFragmentResultListener("showWelcomeDialogRequest", this) { _, bundle ->
            val isShowWelcomeDialog = bundle.getBoolean("showWelcomeDialog")

            viewModel.isFirstLoad = isShowWelcomeDialog

            if (isShowWelcomeDialog && isResumed && viewModel.shouldShowJoinPrompt()) {
                handleInstructionStep(taltaniaTutorialTooltip?.step ?: 1)
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Each sections event shows the list, hides the maintenance frame, replaces all adapter
        // items, and may then start or resume the tutorial.
        viewModel.sections.observe(viewLifecycleOwner, EventObserver { sections ->
            binding.listView.setVisible(true)
            binding.contentFrame.setVisible(false)

            taltaniaRewardAdapter?.apply {
                items = (sections)
                // The whole list is swapped at once, so a full refresh is used rather than
                // item-level notifications.
                notifyDataSetChanged()
            }

            if (viewModel.shouldShowJoinPrompt()) {
                handleInstructionStep(taltaniaTutorialTooltip?.step ?: 1)
            }
        })

        // A maintenance event hides the list and shows the maintenance frame instead.
        viewModel.maintenance.observe(viewLifecycleOwner, EventObserver { maintenance ->
            binding.listView.setVisible(false)
            binding.contentFrame.setVisible(true)

            // Copies the base activity's title, falling back to an empty string when it is null.
            activity?.title = baseActivity?.title?.toString().orEmpty()
            showMaintenanceState(maintenance)
        })
    }

    private fun showScanTooltip(view: View) {
        context?.let { context ->
            tooltip = TooltipPopup(context).apply {
                val tooltipString = getString(2131887542)
                // Centre the popup horizontally under the anchor
                val xoff = (view.width / 2) - (tooltipWidth / 2)
                var tipView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_home_app_tooltip, null) as SimpleTextViewTooltip
                tipView.arrowAlignment = 1
                tipView.text = tooltipString
                contentView = tipView
                showAsDropDown(view, xoff, 0)
            }
        }
    }

    private fun showMaintenanceState(data: MaintenanceData?) {
        val tag = "MaintenancePayFragment"
        // The tag check stops a new maintenance fragment being added on every event; once one is
        // present, later events do not change its text.
        if (childFragmentManager.findFragmentByTag(tag) !is GenericMaintenanceFragment) {
            with (childFragmentManager.beginTransaction()) {
                // Title and message from the payload win; the view model's defaults fill in when
                // the payload or a field is null.
                val newText = data?.title ?: viewModel.getMaintenanceTitle()
                val newDesc= data?.message ?: viewModel.getMaintenanceDescription()
                replace(
                    R.id.container_maintenance, GenericMaintenanceFragment.newInstance(
                        R.drawable.ic_rewards_closed,
                        newDesc,
                        newText
                    ), tag
                )
                commit()
            }
        }
    }

    /**
     * A missing anchor, such as a row not laid out after scrolling, ends this step and restores
     * touch instead of showing a popup.
     */
    private fun showTutorialTooltip(step: Int, layout: View?) {
        val context = context ?: return
        layout ?: run {
            clearFlags()
            return
        }
        // Whether an active section exists is passed to the tooltip as forFirstStep.
        val fromAfterClaimed = viewModel.hasActiveSection()

        // A new tooltip is built only when none exists yet or the current one is hidden;
        // one that exists and is still showing makes this call a no-op.
        if (taltaniaTutorialTooltip != null && taltaniaTutorialTooltip?.tooltip?.isShown == true) {
            return
        }

        // onNext receives the next step and the maximum step. Going past the maximum marks the
        // tutorial as seen and restores touch; otherwise the next step runs. Skip also marks it as
        // seen. Dismissal at step 1 or above reruns that step, and below 1 the tooltip is dropped
        // and touch restored.
        taltaniaTutorialTooltip = TutorialTooltip(
            context = context,
            anchor = layout,
            step = step,
            forFirstStep = fromAfterClaimed,
            onNext = { (step, maxStep) ->
                viewModel.trackClickEvent(
                    category = "GreenUP Rewards",
                    label = "Next Button"
                )
                if (step > maxStep) {
                    viewModel.userAccessHelper.appDataStore.markSeenTaltaniaTutorial()
                    clearFlags()
                } else {
                    handleInstructionStep(step)
                }
            },
            onSkip = {
                viewModel.trackClickEvent(
                    category = "GreenUP Rewards",
                    label = "Skip Button"
                )
                viewModel.userAccessHelper.appDataStore.markSeenTaltaniaTutorial()
                clearFlags()
            },
            onDismiss = { step ->
                if (step >= 1) {
                    handleInstructionStep(step)
                } else {
                    taltaniaTutorialTooltip = null
                    clearFlags()
                }
            }
        )
    }

    /**
     * Step 1 targets the claim row. Step 2 targets the level-up row when an active section exists,
     * and the header banner otherwise. Step 3 targets the header banner. Other values match no
     * branch.
     */
    private fun handleInstructionStep(step: Int) {
        // Block touches on the window while the tutorial is running
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // Each step is logged with its number, for example step 2 is logged as "Next Button - 2".
        viewModel.trackClickEvent(
            category = "GreenUP Rewards",
            label = "Next Button - $step"
        )

        when (step) {
            2 -> {
                when {
                    viewModel.hasActiveSection() -> {
                        handleLevelUpStep(step)
                    }
                    else -> {
                        handleHeaderBannerStep(step)
                    }
                }
            }
            3 -> {
                handleHeaderBannerStep(step)
            }
            1 -> {
                handleAvailableClaimStep(step)
            }
        }
    }

    /**
     * Takes the row at the level-up index and expects a CardView whose first child is a
     * ConstraintLayout holding imageViewVoucher. findViewByPosition returns null for rows that are
     * not attached, so an off-screen row yields no anchor.
     */
    private fun getHeaderBannerSectionLayout(): View? {
        val layout = binding.listView.layoutManager?.findViewByPosition(
            viewModel.findLevelUpIndex()
        ) as? CardView
        return layout?.getChildAt(0)?.let { innerLayout ->
            (innerLayout as? ConstraintLayout)?.getViewById(R.id.imageViewVoucher) as? ImageView
        }
    }

    /**
     * The path is TaltaniaVoucherView, then CardView, then ConstraintLayout, then the cta text; a
     * null at any step means no anchor.
     */
    private fun getAvailableClaimLayout(): View? {
        val layout = binding.listView.layoutManager?.findViewByPosition(
            viewModel.findClaimedIndex()
        ) as? TaltaniaVoucherView

        return layout?.getChildAt(0)?.let { innerLayout ->
            (innerLayout as? CardView)?.getChildAt(0)?.let { innerLayoutInner ->
                (innerLayoutInner as? ConstraintLayout)?.getViewById(R.id.cta) as? SpTextView
            }
        }
    }

    /**
     * Here the row at the active index is itself the anchor, as long as it is a ConstraintLayout.
     */
    private fun getLevelUpSectionLayout(): View? {
        val layout = binding.listView.layoutManager?.findViewByPosition(
            viewModel.findActiveIndex()
        )
        return layout as? ConstraintLayout
    }

    private fun clearFlags() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * The anchor is looked up inside the delayed runnable, after the scroll has had
     * ANIMATION_DELAY_MS to settle, not before scrolling starts.
     */
    private fun handleLevelUpStep(step: Int) {
        tutorialScrollToItem(viewModel.findActiveIndex(), step)
        SharedTaskExecutor.getInstance().delegate.executeDelayed(
            Runnable { showTutorialTooltip(step, getLevelUpSectionLayout()) },
            ANIMATION_DELAY_MS
        )
    }

    /**
     * Same scroll-then-delay sequence, aimed at the level-up index and the voucher image inside
     * it.
     */
    private fun handleHeaderBannerStep(step: Int) {
        tutorialScrollToItem(viewModel.findLevelUpIndex(), step)
        SharedTaskExecutor.getInstance().delegate.executeDelayed(
            Runnable { showTutorialTooltip(step, getHeaderBannerSectionLayout()) },
            ANIMATION_DELAY_MS
        )
    }

    /**
     * Same sequence for the claimed index, anchoring to the cta text inside the voucher card.
     */
    private fun handleAvailableClaimStep(step: Int) {
        tutorialScrollToItem(viewModel.findClaimedIndex(), step)
        SharedTaskExecutor.getInstance().delegate.executeDelayed(
            Runnable { showTutorialTooltip(step, getAvailableClaimLayout()) },
            ANIMATION_DELAY_MS
        )
    }

    private fun tutorialScrollToItem(position: Int, step: Int) {
        // Skip scrolling when the tooltip is already on this step
        if (taltaniaTutorialTooltip != null && step == taltaniaTutorialTooltip?.step) return
        // The scroller is reused, so the target has to be set again before each start.
        smoothScroller.targetPosition = position
        binding.listView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    companion object {
        fun newInstance() = TaltaniaRewardsFragment()
        /**
         * Wait in milliseconds between starting a scroll and looking for the tooltip anchor.
         */
        private const val ANIMATION_DELAY_MS = 500L
    }

    /**
     * Public entry point for a forced reload, in contrast to the non-forced load in onResume.
     */
    fun refreshTaltaniaRewards() {
        viewModel.loadCampaigns(true)
    }
}
