/*
 * Shows a two-tab pager for one Tengah device type, with a payment page and a transaction history
 * page. The device type is passed in as an enum ordinal in the arguments, read back once, and then
 * used to pick the screen title, to build both child pages and to choose the analytics labels.
 * doBindings sets the title and then calls setupPager, which builds the adapter, attaches the
 * tabs, gives each tab a custom view and tracks tab switches.
 */
package sg.com.brilalor.spservices.fragment.tengah

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.fcu.state.DeviceType
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.databinding.FragmentTengahResidentPaymentBinding
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.viewmodel.BaseViewModel
import viewbinding.viewBinding
import app.ui.CustomTabView

/**
 * View to facilitate Tengah Resident Payment, with transaction history
 */
@AndroidEntryPoint
class TengahResidentPaymentFragment : Hilt_TengahResidentPaymentFragment() {

    private val binding by viewBinding(FragmentTengahResidentPaymentBinding::bind)

    override val viewModel: BaseViewModel by viewModels()

    override val containerLayoutId: Int = R.layout.fragment_tengah_resident_payment

    /**
     * Resolved lazily on first use, so the arguments must already be set. A value of 0, which
     * includes missing arguments, gives ICU. Every other ordinal gives EWS.
     */
    private val option: DeviceType by lazy {
        when (arguments?.getInt(EXTRA_OPTION) ?: 0) {
            0 -> DeviceType.ICU
            else -> DeviceType.EWS
        }
    }

    /**
     * Setup the tabs for the payment and transaction history
     */
    private fun setupPager() {
        // The list order must match the adapter's page order, because index i titles tab i.
        val titles = listOf(
                getString(R.string.payment),
                getString(R.string.submit_tengah_payment_transaction_history_tab)
        )

        binding.contentViewPager.adapter = Adapter(this, option)

        // Swiping is turned off, so only tab taps change the page. The off-screen limit of 1 keeps
        // the other page alive while it is hidden.
        binding.contentViewPager.setCurrentItem(0)
        binding.contentViewPager.isUserInputEnabled = false
        binding.contentViewPager.offscreenPageLimit = 1

        // The configure callback is empty, so the tabs get no text here. They must exist before
        // getTabAt below, which is why attach runs first.
        TabLayoutMediator(binding.tabNavigator, binding.contentViewPager) { _, _ ->  }.attach()

        // If the fragment has no context, the custom tab views are skipped and the tabs stay
        // blank.
        context?.let {
            titles.forEachIndexed { index, title ->
                CustomTabView(it).let { customTabView ->
                    customTabView.setTabText(title)
                    binding.tabNavigator.getTabAt(index)?.let {
                        // Syncs the first look with whichever tab is already selected, since the
                        // listener below only fires on later changes.
                        customTabView.setTabSelected(it.isSelected)
                        it.customView = customTabView
                    }
                }
            }
        }

        binding.tabNavigator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as CustomTabView?)?.setTabSelected(true)
                // The event labels name the screen being left. For example, picking tab 1 from an
                // ICU payment page logs the ICU Payment screen with "Transaction History Button".
                if (binding.tabNavigator.selectedTabPosition == TRANSACTION_HISTORY_TAB) {
                    if (option == DeviceType.ICU) {
                        viewModel.trackClickEvent(
                                "MyTengah Indoor Cooling Units Payment",
                                "Transaction History Button"
                        )
                    } else {
                        viewModel.trackClickEvent(
                                "MyTengah Buy Extended Warranty & Servicing Payment",
                                "Transaction History Button"
                        )
                    }
                } else {
                    if (option == DeviceType.ICU) {
                        viewModel.trackClickEvent(
                                "MyTengah Indoor Cooling Units Transaction History",
                                "Payment Button"
                        )
                    } else {
                        viewModel.trackClickEvent(
                                "MyTengah Buy Extended Warranty & Servicing Transaction History",
                                "Payment Button"
                        )
                    }
                }
            }

            // Clears the highlight on the tab being left, which pairs with onTabSelected above.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as CustomTabView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun doBindings() {
        super.doBindings()

        // The title follows the same two-way split as the pages: ICU or anything else.
        if (option == DeviceType.ICU) {
            setTitle(R.string.tengah_split_unit_device_type)
        } else {
            setTitle(R.string.tengah_window_unit_device_type)
        }

        setupPager()
    }

    /**
     * Both child fragments are built at once in the constructor, and the same instances are handed
     * back on each request.
     */
    class Adapter(fragment: Fragment, option: DeviceType) : FragmentStateAdapter(fragment) {
        private val fragments = listOf<Fragment>(
                TengahRetrievePaymentFragment.newInstance(option),
                TengahPaymentHistoryFragment.newInstance(option)
        )

        override fun createFragment(position: Int): Fragment =
                if (position == 0) {
                    // Position 0 gives the payment page, and any other position gives the history
                    // page.
                    fragments[0]
                } else {
                    fragments[1]
                }

        override fun getItemCount(): Int = fragments.size
    }

    companion object {
        /**
         * Tab index of the history page, which matches the second entry in the title list and in
         * the adapter.
         */
        private const val TRANSACTION_HISTORY_TAB = 1
        private const val EXTRA_OPTION = "extra_option"

        /**
         * Creates an instance of the Tengah Resident Payment Fragment
         */
        fun newInstance(option: DeviceType): TengahResidentPaymentFragment {
            val fragment = TengahResidentPaymentFragment()
            // The enum is stored as its ordinal, and the lazy option above turns it back into a
            // device type.
            val args = bundleOf(
                    EXTRA_OPTION to option.ordinal
            )
            fragment.arguments = args
            return fragment
        }
    }
}
