/*
 * Shows a horizontally paged set of goals with arrow buttons, sharing, swipe-to-refresh and a
 * child content fragment that follows the selected page. The activity-scoped view model publishes
 * goalCards and goalItems, and the observers push them into the pager and jump to greenGoalId.
 * Selecting a page sets the view model's selectedItem, the arrows, greenGoalId and the child
 * fragment, in that order. One-shot events from the view model open the how-it-works screen, the
 * progressive target sheet, the share sheet and the campaign-completed dialog. setupRenteBexPager
 * must run in onViewCreated before onDestroyView unregisters its callback.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import app.binding.onItemsChanged
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import extensions.toDisplayModel
import viewbinding.viewBinding
import kotlinx.coroutines.delay
import livedata.trigger
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.SusDashboardHowItWorkActivity
import sg.com.brilalor.spservices.databinding.FragmentRenteBexDetailBinding
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.model.hasRbacScope
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDetailViewModel
import app.util.ViewUtils.setOnClick
import app.ui.PagerHeightSyncer

@AndroidEntryPoint
class RenteBexDetailFragment : Hilt_RenteBexDetailFragment() {

    /**
     * Scoped to the activity, so selectedItem and the loaded lists are shared with other fragments
     * of the same activity and outlive this fragment's view.
     */
    override val viewModel: RenteBexDetailViewModel by activityViewModels()
    private val binding by viewBinding(FragmentRenteBexDetailBinding::bind)
    private var menuItem: MenuItem? = null
    /**
     * Starts from the fragment arguments and is then overwritten on every page selection; it picks
     * the share text, the how-it-works extra and the page to jump to when items arrive.
     */
    private var greenGoalId: Int? = null
    /**
     * Assigned only in setupRenteBexPager, which onViewCreated calls, so onDestroyView can
     * unregister it without an initialization error.
     */
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    companion object {
        private const val ANIMATION_TRIGGER_OFFSET = 350
        private const val CHECK_CAMPAIGN_DELAY = 500L
        private const val TOP_PAGER_VERTICAL_BIAS = 0.25f
        private const val ZERO_OFFSET = 0
        private const val ONE_OFFSET = 1

        /**
         * The argument is added only for a non-null id; without it, arguments stay null and
         * greenGoalId stays null in onViewCreated.
         */
        fun getInstance(greenGoalId: Int? = null): RenteBexDetailFragment {
            val fragment = RenteBexDetailFragment()
            greenGoalId?.let {
                fragment.arguments = Bundle().apply { putInt("arg_rentebex_id", it) }
            }
            return fragment
        }
    }

    override val headerImage: ImageView get() = binding.imageBackground

    override val scrollingView: ViewGroup get() = binding.scrollContainer

    override val containerLayoutId: Int get() = R.layout.fragment_green_goals_detail

    fun getAnimationTriggerOffset(): Int = ANIMATION_TRIGGER_OFFSET

    /**
     * With the header image showing, the title turns white and the menu item uses the how-it-works
     * icon; menuItem is null until the options menu has been created.
     */
    override fun showHeaderImageCallback() {
        setTitleColor(R.color.white)
        menuItem?.setIcon(R.drawable.ic_how_it_work)
    }

    override fun hideHeaderImageCallback() {
        setTitleColor(R.color.black)
        menuItem?.setIcon(R.drawable.ic_faq)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sus_dashboard_menu, menu)
        // Kept so the header show and hide callbacks can swap this item's icon later.
        menuItem = menu.findItem(R.id.action_sus_dash_howitwork)
    }

    override fun onDestroyView() {
        // The adapter is dropped and the callback unregistered before super, so the pager no
        // longer points at this fragment's callback once the view is gone.
        binding.viewPagerRenteBex.adapter = null
        binding.viewPagerRenteBex.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        R.id.action_sus_dash_howitwork -> {
            viewModel.trackCategoryClick("How it works Button")
            baseActivity?.startActivity(Intent().apply {
                setClass(requireContext(), SusDashboardHowItWorkActivity::class.java)
                putExtra("arg_rentebex_id", greenGoalId)
            })
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Each resume launches a new coroutine that waits 500 ms and then checks campaign
        // completion; it pauses while the fragment is not resumed and is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            delay(CHECK_CAMPAIGN_DELAY)
            viewModel.checkCampaignCompletion()
        }
    }

    override fun onStart() {
        super.onStart()
        // hasUportalScope is called on the nullable user directly, while the RBAC check uses a
        // safe call, so a null user counts as having no RBAC scope.
        binding.groupThankYou.isVisible = viewModel.userProvider.user.value.hasUportalScope() ||
            viewModel.userProvider.user.value?.hasRbacScope() == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.sus_dashboard_title)
        setHasOptionsMenu(true)
        createToolbarOverlayEffect(elevation = 0f)
        checkShowRenteBexIntroPopUp()

        binding.buttonShare.setOnClick {
            viewModel.trackCategoryClick("Share and Spread Sustainability Button")

            val renteBexViewModel = viewModel
            // The share task of the water campaign is completed first when it is still open
            if (renteBexViewModel.selectedItem?.type == "water" &&
                renteBexViewModel.campaignStatus.isActive() &&
                renteBexViewModel.campaign?.tasks?.any { it.code == "GREEN-GOALS2-SHARE" && !it.isCompleted } == true
            ) {
                // The share task is completed only when the selected item is of type "water", the
                // campaign is active and some "GREEN-GOALS2-SHARE" task is still open; a null
                // campaign or task list makes the check false and falls through to the plain share
                // event.
                renteBexViewModel.onMain { renteBexViewModel.completeShareTask() }
            } else {
                renteBexViewModel.shareClickEvent.trigger()
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is stopped at once; the refresh clears the cached green account,
            // invalidates the dashboard repository and asks the view model to check the campaign
            // again.
            binding.swipeRefreshLayout.isRefreshing = false
            val renteBexViewModel = viewModel
            renteBexViewModel.greenUpRepository.clearGreenAccount()
            renteBexViewModel.susDashboardRepository.invalidate()
            renteBexViewModel.checkCampaign()
        }

        // Present only when getInstance received an id.
        arguments?.let { greenGoalId = it.getInt("arg_rentebex_id") }

        // The page callback is registered before checkCampaign starts loading, so the first page
        // selection caused by new items goes through onPageSelected.
        setupRenteBexPager()

        viewModel.checkCampaign()
    }

    private fun trackClickEvent(btnTxt: String, source: String) {
        // Every click tracked here carries the same fixed campaign id.
        viewModel.trackClickEvent(source, "$btnTxt Button", Pair("campaign_id", "CAM-GRAB-05"))
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // New cards replace the pager items, then the pager jumps without animation to the card
        // whose id matches greenGoalId; with ids [3, 1, 2] and greenGoalId 1 it moves to index 1,
        // while index 0 (already shown) and -1 (not found) are skipped.
        viewModel.goalCards.observe(this) { items ->
            binding.viewPagerRenteBex.onItemsChanged(items)
            greenGoalId?.let { id ->
                items.indexOfFirst { it.model.id == id }.takeIf { it > 0 }?.let { index ->
                    binding.viewPagerRenteBex.setCurrentItem(index, false)
                }
            }
        }

        // Same handling for goalItems; both lists feed the one pager, so whichever emits last
        // decides what it shows.
        viewModel.goalItems.observe(this) { items ->
            binding.viewPagerRenteBex.onItemsChanged(items)
            greenGoalId?.let { id ->
                items.indexOfFirst { it.model.id == id }.takeIf { it > 0 }?.let { index ->
                    binding.viewPagerRenteBex.setCurrentItem(index, false)
                }
            }
        }

        // The event carries a goal id that is passed on to the how-it-works screen.
        viewModel.points.observe(this, EventObserver { goalId: Int? ->
            baseActivity?.startActivity(Intent().apply {
                setClass(requireContext(), SusDashboardHowItWorkActivity::class.java)
                putExtra("arg_rentebex_id", goalId)
            })
        })

        viewModel.mutableGoalCards.observe(this, EventObserver { data ->
            activity?.let {
                // Shown through the activity's fragment manager, with the view model's analytics
                // tracker handed over first.
                ProgressiveTargetFragment.newInstance(data).apply {
                    setAnalyticsTracker(this@RenteBexDetailFragment.viewModel.vmInjectionWrapper.analyticsTracker)
                    show(it.supportFragmentManager, "ProgressiveTargetFragment")
                }
            }
        })

        // The title and the link come from greenGoalId: 1 uses the second title and the "_one"
        // key, 2 the third title and the "_two" key, and null or any other value the first title
        // and the plain key.
        viewModel.shareMessage.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.let { activity ->
                activity.shareText(
                    getString(
                        R.string.green_goals_sharing_message,
                        viewModel.appNamePrefix,
                        when (greenGoalId) {
                            1 -> viewModel.appContext.getString(R.string.green_goals_second_item_title)
                            2 -> viewModel.appContext.getString(R.string.green_goals_third_item_title)
                            else -> viewModel.appContext.getString(R.string.green_goals_first_item_title)
                        },
                        getString(R.string.green_goals_check_more_info_share_link),
                        when (greenGoalId) {
                            1 -> viewModel.vmInjectionWrapper.appConfigManager.preferences
                                .getString("share_socialmedia_urls_feature_green_goals_one")
                            2 -> viewModel.vmInjectionWrapper.appConfigManager.preferences
                                .getString("share_socialmedia_urls_feature_green_goals_two")
                            else -> viewModel.vmInjectionWrapper.appConfigManager.preferences
                                .getString("share_socialmedia_urls_feature_green_goals")
                        })
                )
            }
        })

        // Logs the completed-popup screen view, wires the confirm and dismiss tracking, then asks
        // the activity to show the dialog.
        viewModel.makeALeapToCatalogue.observe(viewLifecycleOwner, EventObserver { dialog ->
            viewModel.trackScreenView(
                TrackScreenViewData.Builder().setScreenName(" GreenUP Campaign Completed Popup Screen").setContentCategory("GreenUP")
                    .setExtraValues("campaign_id", "CAM-GRAB-05")
                    .build()
            )
            dialog.setOnActionListener {
                trackClickEvent(dialog.getConfirmLabel(), "GreenUP Campaign Completed Popup")
                // A confirm opens the campaign deeplink only if it exists and is not blank, and
                // does not finish the current activity.
                viewModel.campaign?.deeplink?.takeIf { it.isNotBlank() }?.let { link ->
                    baseActivity?.handleDeeplink(Uri.parse(link), shouldFinish = false)
                }
            }
            dialog.setOnDismissListener {
                // Dismissal is tracked only when the dialog has an action label.
                dialog.getActionLabel()?.let { label ->
                    trackClickEvent(label, "GreenUP Campaign Completed Popup")
                }
            }
            baseActivity?.showListDialog(dialog)
        })
    }

    private fun checkShowRenteBexIntroPopUp() {
        // The flag is saved before the dialog is shown, so the intro appears only once even if the
        // user never taps its button.
        if (!viewModel.appDataStore.getRenteBexIntroPopupSeen()) {
            viewModel.appDataStore.markRenteBexIntroPopupSeen()
            getContextForDialog {
                showDialog(getString(R.string.green_goals_intro_title),
                    getString(R.string.green_goals_introduction),
                    R.drawable.green_goals_intro,
                    getString(R.string.dialog_promotion_cta_lets_go),
                    cancelable = true)
            }
        }
    }

    private fun setupRenteBexPager() {
        binding.viewPagerRenteBex.apply {
            PagerHeightSyncer().setViewPager(this)
        }
        binding.imageViewLeft.setOnClick {
            showPrevRenteBex()
        }
        binding.imageViewRight.setOnClick {
            showNextRenteBex()
        }

        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // updateArrowDisplay must run first because it sets selectedItem, which the lines
            // below read.
            override fun onPageSelected(position: Int) {
                updateArrowDisplay(position)
                val renteBexViewModel = viewModel
                // The id comes from the selected item, or else from goalItems at this position, or
                // else from goalCards mapped through toDisplayModel; it stays null if none
                // matches.
                greenGoalId = renteBexViewModel.selectedItem?.id
                    ?: renteBexViewModel.goalItems.value?.getOrNull(position)?.model?.id
                    ?: renteBexViewModel.goalCards.value?.getOrNull(position)?.model?.let { item ->
                        toDisplayModel(item).id
                    }

                val campaignViewModel = viewModel
                // The water campaign is loaded only for a logged-in user whose selected item is of
                // type "water" while the campaign is active.
                if (campaignViewModel.userProvider.isLoggedIn()) {
                    if (campaignViewModel.selectedItem?.type == "water" && campaignViewModel.campaignStatus.isActive()) {
                        campaignViewModel.onMain { campaignViewModel.loadWaterCampaign() }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }

        binding.viewPagerRenteBex.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun showNextRenteBex() {
        viewModel.trackCategoryClick("${viewModel.selectedItem?.title ?: ""} - Next")
        // The last index is itemCount - 1, so with 3 items and the pager at index 2 the button
        // does nothing; the non-null assertion throws if no adapter is set.
        if (binding.viewPagerRenteBex.currentItem < binding.viewPagerRenteBex.adapter!!.itemCount - 1)
            binding.viewPagerRenteBex.setCurrentItem(binding.viewPagerRenteBex.currentItem + 1, false)
    }

    private fun showPrevRenteBex() {
        viewModel.trackCategoryClick("${viewModel.selectedItem?.title ?: ""} - Prev")
        // Index 0 is the first page, so the previous button stops there.
        if (binding.viewPagerRenteBex.currentItem > 0)
            binding.viewPagerRenteBex.setCurrentItem(binding.viewPagerRenteBex.currentItem - 1, false)
    }

    private fun updateArrowDisplay(position: Int) {
        val renteBexViewModel = viewModel
        // Taken from goalItems at this position, or else from goalCards converted with
        // toDisplayModel; null when neither list has this position.
        renteBexViewModel.selectedItem = renteBexViewModel.goalItems.value?.getOrNull(position)?.model
            ?: renteBexViewModel.goalCards.value?.getOrNull(position)?.model?.let { item ->
                toDisplayModel(item)
            }

        // isInvisible keeps the arrows' space in the layout; with a single item both arrows are
        // hidden.
        binding.imageViewLeft.isInvisible = position == ZERO_OFFSET
        binding.imageViewRight.isInvisible = position == binding.viewPagerRenteBex.adapter!!.itemCount - 1

        // The child content fragment is reused by tag and only told the new type; it is created
        // with that tag on the first selection. An empty type is passed when nothing is selected,
        // and its page callback stores analyticsPage on the view model.
        childFragmentManager.findFragmentByTag("RenteBexContentFragment").let {
            if (it != null) (it as RenteBexDynamicContentFragment).refreshData(viewModel.selectedItem?.type ?: "")
            else {
                childFragmentManager.beginTransaction()
                    .replace(R.id.containerDetail,
                        RenteBexDynamicContentFragment.getInstance(viewModel.selectedItem?.type ?: "") { page ->
                            viewModel.analyticsPage = page
                        }, "RenteBexContentFragment")
                    .commit()
            }
        }
    }
}
