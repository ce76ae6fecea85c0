/*
 * Shows three chart pages (home, district and country) in a ViewPager2 that a TabLayout drives,
 * and each tab gets a custom view whose selected look follows the tab's selection. Every page is
 * built with the utility type held by the activity-scoped view model. Selecting a tab logs a click
 * event and passes the tab's category to an optional callback. It then asks that tab's page to
 * refresh through the refresh listener interface. An outside refresh call logs a screen view and
 * refreshes whichever page is showing. The adapter keeps weak references to the pages it creates
 * so the host can reach them without keeping them alive.
 */
package sg.com.brilalor.spservices.fragment.susdashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TabLayoutBinding
import java.lang.ref.WeakReference
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseViewBindingFragment
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.interfaces.RenteBexRefreshListener
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.viewmodel.susdashboard.RenteBexDynamicContentViewModel
import app.ui.CustomTabView
import app.ui.PagerHeightSyncer

@AndroidEntryPoint
class RenteBexConsumptionChartFragment :
    Hilt_RenteBexConsumptionChartFragment<TabLayoutBinding>(),
    RenteBexRefreshListener {

    companion object {
        const val TAG = "RenteBexChartFragment"
        const val YOUR_HOME_TAB = 0
        const val YOUR_DISTRICT_TAB = 1
        const val SINGAPORE_TAB = 2

        /**
         * Only the type goes into the arguments bundle, while the callback is a plain field, so a
         * fragment rebuilt from its arguments starts with no tab callback.
         */
        fun getInstance(
            type: String,
            tabChanged: ((String) -> Unit)? = null
        ): RenteBexConsumptionChartFragment {
            val fragment = RenteBexConsumptionChartFragment()
            fragment.tabChangeCallback = tabChanged
            val bundle = Bundle()
            bundle.putString("arg_rentebex_type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var contentAdapter: ContentAdapter
    override val viewModel: RenteBexDynamicContentViewModel by activityViewModels()

    private var tabChangeCallback: ((String) -> Unit)? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TabLayoutBinding
        get() = TabLayoutBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // To customise the tab ui
        val tabText = listOf(
            getString(R.string.rentebex_all_tab_title),
            getString(R.string.rentebex_tab_title),
            getString(R.string.susdashboard_your_country)
        )
        // The utility type is read once here, so every page the adapter creates later gets this
        // value.
        contentAdapter = ContentAdapter(this@RenteBexConsumptionChartFragment, viewModel.utilityType)
        binding.viewPager.adapter = contentAdapter
        // Swiping is off, so pages change only when a tab is tapped and the mediator moves the
        // pager.
        binding.viewPager.isUserInputEnabled = false
        // With three pages, a limit of two keeps every page attached from any position, so
        // getFragment can find the other pages.
        binding.viewPager.offscreenPageLimit = 2
        PagerHeightSyncer().setViewPager(binding.viewPager)

        // This will link up the ViewPager2 with TabLayout
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        // This runs after attach because the mediator fills the tab layout with one tab per
        // adapter item; tabText order must match tab positions 0 to 2, and isSelected gives each
        // tab its starting look.
        context?.let { context ->
            for (index in tabText.indices) {
                val customTab = CustomTabView(context)
                customTab.setTabText(tabText[index])
                val tab = binding.tabLayout.getTabAt(index)
                tab?.apply {
                    customTab.setTabSelected(isSelected)
                    customView = customTab
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    (tab.customView as? CustomTabView)?.setTabSelected(true)
                    viewModel.trackClickEvent(
                        category = currentCategoryTab(binding.viewPager.currentItem),
                        label = when (tab.position) {
                            YOUR_HOME_TAB -> "Your Home Button"
                            YOUR_DISTRICT_TAB -> "Your District Button"
                            else -> "Singapore Button"
                        },
                        Pair("type", viewModel.utilityType)
                    )
                    // The callback receives the new tab's category, for example position 1 gives
                    // "Green Goals Details Your District".
                    tabChangeCallback?.invoke(currentCategoryTab(tab.position))
                    // The refresh uses the selected tab's position rather than the pager's current
                    // item.
                    refreshAllConsumptionFragments(viewModel.utilityType, tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? CustomTabView)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun refreshAllConsumptionFragments(fragmentType: String, position: Int) {
        // The safe cast yields null when the page is missing, already collected or does not
        // implement the listener, and then no refresh happens.
        val refreshCallback = contentAdapter.getFragment(position) as? RenteBexRefreshListener
        refreshCallback?.onRefreshConsumption(fragmentType)
    }

    /**
     * The screen name follows the pager's current item, so it names the page that is showing.
     */
    private fun currentChildScreenName(): String =
        when (binding.viewPager.currentItem) {
            YOUR_HOME_TAB -> "Green Goals Details Your Home Screen"
            YOUR_DISTRICT_TAB -> "Green Goals Details Your District Screen"
            else -> "Green Goals Details Singapore Screen"
        }

    private fun currentCategoryTab(position: Int): String =
        when (position) {
            YOUR_HOME_TAB -> "Green Goals Details Your Home"
            YOUR_DISTRICT_TAB -> "Green Goals Details Your District"
            else -> "Green Goals Details Singapore"
        }

    private fun childScreenViewTrackData(): TrackData = TrackScreenViewData.Builder()
        .setScreenName(currentChildScreenName())
        .setContentCategory("Green Goals")
        .setExtraValues("type", viewModel.utilityType)
        .build()

    /**
     * A null type becomes an empty string before it reaches the page.
     */
    override fun onRefreshConsumption(fragmentType: String?) {
        viewModel.trackScreenView(childScreenViewTrackData())
        refreshAllConsumptionFragments(fragmentType.orEmpty(), binding.viewPager.currentItem)
    }

    class ContentAdapter(
        fragment: Fragment,
        private val type: String
    ) : FragmentStateAdapter(fragment) {
        companion object {
            private const val SIZE = 3
        }

        /**
         * Entries are keyed by page position, and an entry is overwritten whenever the adapter
         * creates a new fragment for that position.
         */
        private val weakReferenceFragments: MutableMap<Int, WeakReference<BaseFragment>> =
            mutableMapOf()

        override fun getItemCount(): Int = SIZE

        /**
         * Each branch records the new page before returning it, which is how getFragment later
         * finds it.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: BaseFragment
            when (position) {
                YOUR_HOME_TAB -> {
                    fragment = RenteBexYourHomeFragment.getInstance(type)
                    weakReferenceFragments[position] = WeakReference(fragment)
                }
                YOUR_DISTRICT_TAB -> {
                    fragment = RenteBexYourDistrictFragment.getInstance(type)
                    weakReferenceFragments[position] = WeakReference(fragment)
                }
                else -> {
                    // This branch stores the page under SINGAPORE_TAB rather than position; with
                    // an item count of three, it is only reached for position 2.
                    fragment = RenteBexSingaporeFragment.getInstance(type)
                    weakReferenceFragments[SINGAPORE_TAB] = WeakReference(fragment)
                }
            }
            return fragment
        }

        /**
         * This returns null when no page was created for the position or the page has been
         * garbage-collected.
         */
        fun getFragment(position: Int): BaseFragment? {
            return weakReferenceFragments[position]?.get()
        }
    }
}
