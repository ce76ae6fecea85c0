/*
 * Shows a two-page pager, with the utility application list on one page and the bill services
 * screen on the other, each under its own tab. The static factory stores the starting tab in the
 * arguments. Once the view exists, the pager is linked to the tab strip and each tab gets a custom
 * view whose highlight follows the selection. Tab taps are reported as click events through the
 * activity-scoped view model. Swiping is turned off, so pages change only through the tabs.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import sg.com.brilalor.spservices.R
import app.databinding.TabbedPagerBinding
import sg.com.brilalor.spservices.fragment.otherservices.OtherServicesFragment
import sg.com.brilalor.spservices.viewmodel.NotificationTabViewModel
import app.ui.CustomTabView

class UtilitiesServicesFragment : Hilt_UtilitiesServicesFragment<TabbedPagerBinding>() {

    override val viewModel: NotificationTabViewModel by activityViewModels()

    /**
     * Order matters here: the adapter and starting page are set before the mediator attaches, so
     * the tabs it creates already match the current page. Custom views are added only after
     * attach, because getTabAt returns null until the mediator has created the tabs.
     */
    private fun handleViewPager() {
        // Skips the whole setup when there is no host activity or its fragment manager is null.
        baseActivity?.supportFragmentManager ?: return
        val items = listOf<String>(getString(R.string.application), getString(R.string.bill_services))
        val adapter = ContentAdapter(this, items)
        binding.viewPager.adapter = adapter

        // Missing arguments open the first page, while newInstance(1) opens the Bill Services
        // page.
        binding.viewPager.currentItem = arguments?.getInt(ARG_TAB_ID) ?: APPLICATION_TAB
        binding.viewPager.isUserInputEnabled = false
        // With only two pages, a limit of one keeps both pages built.
        binding.viewPager.offscreenPageLimit = 1

        // tab titles come from the custom tab views set up below
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        context?.let { ctx ->
            items.forEachIndexed { i, text ->
                val tabView = CustomTabView(ctx)
                tabView.setTabText(text)
                binding.tabLayout.getTabAt(i)?.also { tab ->
                    tabView.setTabSelected(tab.isSelected)
                    tab.customView = tabView
                }
            }
        }

        // The listener is registered after the starting tab is selected, so opening on a tab is
        // not reported as a click and only later changes are.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                (tab.customView as? CustomTabView)?.apply { setTabSelected(true) }
                // Position 0 reports Application, and any other position reports Bill Services.
                if (tab.position == APPLICATION_TAB) {
                    viewModel.trackClickEvent("Application", "Application Button")
                } else {
                    viewModel.trackClickEvent("Bill Services", "Bill Services Button")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? CustomTabView)?.apply {
                    setTabSelected(false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no action required
            }
        })
    }

    // region ViewBinding
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TabbedPagerBinding
        get() = { inflater, container, _ -> TabbedPagerBinding.inflate(inflater, container, false) }
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.fragment_title_utilities_services)
        handleViewPager()
    }

    /**
     *  @property titles List of tab titles
     */
    class ContentAdapter(fragment: Fragment, private val titles: List<String>) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = titles.size

        /**
         * Position 0 gives the application list, and every other position, which is 1 with two
         * titles, gives the other services page.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                APPLICATION_TAB -> UtilityApplicationFragment.newInstance()
                else -> OtherServicesFragment.newInstance()
            }
        }
    }

    companion object {
        private const val ARG_TAB_ID = "arg_tab_id"

        private const val APPLICATION_TAB = 0

        fun newInstance(tabId: Int): UtilitiesServicesFragment {
            return UtilitiesServicesFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TAB_ID, tabId)
                }
            }
        }
    }
}
