package sg.com.brilalor.spservices.fragment.community

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.community.ui.AlertDialogData
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.CommunityViewModel

/**
 * The GreenUP community screen that the GreenUP tab opens: the user's level (the plants of
 * [LevelsFragment]) above two tabs, the challenges ([QuestsFragmentV2]) and the rewards
 * ([RewardsFragment]). A change of level that the levels screen reports is announced in a dialog.
 */
@AndroidEntryPoint
class CommunityFragment : Hilt_CommunityFragment() {

    override val viewModel: CommunityViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_community

    private var levelsFragment: LevelsFragment? = null

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var appBarLayout: AppBarLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.requireViewById<ViewPager2>(R.id.viewPagerCommunity)
        tabLayout = view.requireViewById<TabLayout>(R.id.tabLayoutCommunity)
        appBarLayout = view.requireViewById<AppBarLayout>(R.id.appBarLayoutCommunity)
        super.onViewCreated(view, savedInstanceState)

        // The levels screen is kept across view re-creations; a new one is added only once.
        val levels = childFragmentManager.findFragmentByTag(LevelsFragment.TAG) as? LevelsFragment
            ?: LevelsFragment.newInstance(
                changedLeafDataCallback = { data -> viewModel.postLevelUp(data) },
                seeTutorialCallback = { viewModel.trackClickEvent("GreenUP Challenges", "See Tutorial Button") }
            ).also {
                childFragmentManager.beginTransaction()
                    .replace(R.id.containerLevels, it, LevelsFragment.TAG)
                    .commitNow()
            }
        levelsFragment = levels

        viewPager.adapter = TabsAdapter(this) { refreshLevel() }
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getString(if (position == TAB_CHALLENGES) R.string.challenges else R.string.rewards)
        }.attach()

        view.findViewById<View>(R.id.textViewFaq)?.setOnClick { viewModel.onFaqClicked() }

        // The tab that the caller asked for is selected once the pager has laid out its pages.
        view.post(CommunityFragmentRunnable(this, 0))
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.levelUpEventLiveData.observe(viewLifecycleOwner, EventObserver<AlertDialogData?> { data ->
            showLevelChange(data)
        })
        viewModel.celebrationEventLiveData.observe(viewLifecycleOwner, EventObserver { _ ->
            levelsFragment?.showLeafAnimation()
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackGreenUpScreen(SCREEN_NAME, SCREEN_CATEGORY)
        // Back on this screen after a quest or a reward: the celebration of a pending level up runs.
        viewModel.checkLevelUpCelebration(true)
    }

    /** Reads the user's level again from the server, e.g. after a quest was completed. */
    fun refreshLevel() {
        if (isAdded) {
            levelsFragment?.fetchPlantTreeLevel(true) { data -> viewModel.postLevelUp(data) }
        }
    }

    /** Shows the challenges tab (where leaves are earned). */
    fun switchGreenUpTab() {
        if (::viewPager.isInitialized) {
            viewPager.setCurrentItem(TAB_CHALLENGES, true)
        }
    }

    /**
     * Shows the challenges tab with the header (the levels) collapsed, so that the list that is
     * about to scroll has the whole screen.
     */
    fun switchChallengesTabAndCollapse() {
        switchGreenUpTab()
        if (::appBarLayout.isInitialized) {
            appBarLayout.setExpanded(false, true)
            appBarLayout.post(CommunityFragmentRunnable(this, 1))
        }
    }

    private fun showLevelChange(data: AlertDialogData?) {
        val change = data?.changedType ?: return
        val levelUp = change == "LEVEL_UP"
        val title = getString(if (levelUp) R.string.greenup_level_up_title else R.string.greenup_level_changed_title)
        val message = getString(if (levelUp) R.string.greenup_level_up_message else R.string.greenup_level_changed_message)
        // A level up can be shared (the link of the level reached); any other change is only told.
        val shareUrl = viewModel.shareUrl
        if (levelUp && shareUrl.isNotBlank()) {
            showDialog(
                title, message,
                positiveText = getString(R.string.ok),
                negativeText = getString(R.string.button_share_this),
                onNegative = { baseActivity?.shareText(shareUrl) }
            )
        } else {
            showDialog(title, message, positiveText = getString(R.string.ok))
        }
    }

    private class TabsAdapter(fragment: Fragment, private val refreshLevel: () -> Unit) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment =
            if (position == TAB_CHALLENGES) {
                QuestsFragmentV2.newInstance(refreshLevel)
            } else {
                RewardsFragment.newInstance(refreshLevel)
            }
    }

    companion object {
        const val TAG = "CommunityFragment"

        private const val ARG_SELECTED_TAB = "sg.com.brilalor.spservices.SelectedTab"
        private const val TAB_CHALLENGES = 0
        private const val SCREEN_NAME = "GreenUP Screen"
        private const val SCREEN_CATEGORY = "GreenUP"

        fun newInstance(selectedTab: Int = TAB_CHALLENGES) = CommunityFragment().apply {
            arguments = bundleOf(ARG_SELECTED_TAB to selectedTab)
        }

        /** Selects the tab named by the arguments (run once the view is laid out). */
        @JvmStatic
        fun onViewCreatedRun(fragment: CommunityFragment) {
            if (!fragment.isAdded) return
            val tab = fragment.arguments?.getInt(ARG_SELECTED_TAB) ?: TAB_CHALLENGES
            fragment.viewPager.setCurrentItem(tab.coerceIn(0, 1), false)
        }

        /** After the header collapsed: the challenges list takes the focus for its scroll. */
        @JvmStatic
        fun onPostedRun(fragment: CommunityFragment) {
            if (!fragment.isAdded) return
            val quests = fragment.childFragmentManager.fragments.firstOrNull { it is QuestsFragmentV2 } as? QuestsFragmentV2
            quests?.view?.requestFocus()
        }
    }
}
