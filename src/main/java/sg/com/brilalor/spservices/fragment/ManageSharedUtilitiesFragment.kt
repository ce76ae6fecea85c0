/*
 * Shows the user's own utility accounts and the premises shared with them on two tabs, backed by a
 * view model shared with the host activity. Once the view model is ready, the fragment loads data,
 * fetches shared premises on IO, wires up its observers and then builds the tabs. The selected tab
 * index lives in the view model, and the tab builder, showContent and trackEvents all read it. A
 * toolbar More item fills selectionList and opens a list dialog. The dialog's choice comes back
 * through a fragment result listener on the same request key and is turned back into an action by
 * matching its text.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.tabs.TabLayout
import app.viewmodel.coroutines.FetchInvitesListCoroutine
import app.viewmodel.coroutines.FetchSharedPremisesCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ManageUtilitiesBindingBase
import app.event.EventObserver
import kotlin.Pair
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.model.BundleData
import app.model.Label
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.premise.UtilityAccountDetailsFragment
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.viewmodel.ManageUtilitiesViewModel
import app.signals.PushNotificationStateKey
import app.ui.CustomTabView
import app.util.ViewUtils.setVisible

/**
 * Hilt injects this fragment's dependencies, so the hosting activity must also be a Hilt entry
 * point.
 */
@AndroidEntryPoint
class ManageSharedUtilitiesFragment : BaseDataBindingFragment<ManageUtilitiesBindingBase>() {

    companion object {
        private const val TAG = "ManageSharedUtilitiesFragment"

        private const val DELAY_TIME = 200L

        private const val MORE_ACTION_REQUEST_KEY = "more_action"
        private const val MORE_MENU_ITEM_ID = 1

        private const val ARG_SHOW_SHARED_TAB = "arg_show_shared_tab"

        /**
         * The flag is only read in onViewModelInitialized, where true forces the shared tab (index
         * 1). False keeps whatever position the view model already holds.
         */
        fun newInstance(isSharedTab: Boolean): ManageSharedUtilitiesFragment {
            return ManageSharedUtilitiesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_SHARED_TAB, isSharedTab)
                }
            }
        }
    }

    override val containerLayoutId: Int = R.layout.fragment_manage_shared_utilities

    /**
     * Holds the labels shown in the More dialog, and the result listener indexes into it, so it
     * must still hold the same entries when the result arrives. It is cleared and rebuilt on every
     * More tap.
     */
    private val selectionList = ArrayList<String>()

    /**
     * Scoped to the activity, so the selected tab position and loaded data outlive this fragment
     * when the user navigates away and back.
     */
    override val viewModel: ManageUtilitiesViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is added in code with the fixed id MORE_MENU_ITEM_ID, which
        // onOptionsItemSelected matches on.
        val moreItem: MenuItem =
            menu.add(Menu.NONE, MORE_MENU_ITEM_ID, Menu.NONE, getString(R.string.button_more))
        moreItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MORE_MENU_ITEM_ID) {
            // Analytics
            if (binding.includedToolbar.myUtilitiesLayout.visibility == View.VISIBLE) {
                viewModel.trackCommonGaClick("Manage Utilities Account - My Utilities", "More Button")
            } else {
                viewModel.trackCommonGaClick("Manage Utilities Account - Shared With Me", "More Button")
            }
            with(selectionList) {
                this.clear()
                // Only a known user without the U Portal scope can link utilities
                if (viewModel.user.value.takeUnless { it.hasUportalScope() } != null) {
                    this.add(getString(R.string.manage_utilities_link))
                }
                // With the link entry the list reads link, open, close, so open sits at index 1;
                // without it, open sits at index 0.
                this.addAll(resources.getStringArray(R.array.utilities_manage_list))
            }
            with(ListSelectionDialogFragment.newInstance(
                getString(R.string.button_more),
                selectionList,
                MORE_ACTION_REQUEST_KEY
            )) {
                // If the fragment is detached from its activity, no dialog is shown, yet the tap
                // is still reported as handled.
                activity?.supportFragmentManager?.let { show(it, "") }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title overlay is reapplied after returning from another
        // screen.
        createFakeToolbarOverlayEffect(R.string.mu_mua_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListeners()
        // observe the bottomsheet action selection
        setFragmentResultListener(MORE_ACTION_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == MORE_ACTION_REQUEST_KEY) {
                // A missing index defaults to 0, the first entry. Choices are matched by text, not
                // position, so the optional link entry cannot shift meanings: index 1 in [link,
                // open, close] resolves to the open label and opens an account.
                when (selectionList[bundle.getInt("sg.com.brilalor.spservices.selection", 0)]) {
                    getString(R.string.manage_utilities_link) -> showLinkUtilities()
                    resources.getStringArray(R.array.utilities_manage_list)[0] -> { // open utility account
                        viewModel.trackCommonGaClick("Profile - Manage Utilities", "Open Utilities Account Button")
                        viewModel.openUtilitiesAccount()
                    }
                    resources.getStringArray(R.array.utilities_manage_list)[1] -> { // close utility account
                        viewModel.trackCommonGaClick("Profile - Manage Utilities", "Close Utilities Account Button")
                        viewModel.closeUtilitiesAccount()
                    }
                    else -> {
                        // Creates the shared LogDispatcher on first use, checking again inside the
                        // lock so two threads cannot both create one.
                        val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                            if (LogDispatcher.instance == null) {
                                LogDispatcher.instance = LogDispatcher()
                            }
                            LogDispatcher.instance
                        }
                        logger?.log(TAG, "Invalid bottomsheet selection", LogLevel.ERROR)
                    }
                }
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.loadData()
        // Shared premises load off the main thread after loadData has started the general data
        // load.
        viewModel.onIO { FetchSharedPremisesCoroutine(viewModel)() }
        viewModel.pendingInvitesVisible.observe(viewLifecycleOwner) {
            binding.includedContent.pendingInvitesText.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.premiseNavigation.observe(viewLifecycleOwner, EventObserver { eventValue -> handlePremiseNavigation(eventValue) })
        viewModel.error.observe(viewLifecycleOwner, getDefaultErrorHandler())
        // Each push notification event refreshes both the pending invites, on main, and the shared
        // premises, on IO.
        PushNotificationStateKey.observe(viewLifecycleOwner, EventObserver<PushNotification> {
            viewModel.onMain { FetchInvitesListCoroutine(viewModel)() }
            viewModel.onIO { FetchSharedPremisesCoroutine(viewModel)() }
        })
        // Only true changes the tab. A missing argument or false leaves the position the view
        // model already holds.
        arguments?.getBoolean(ARG_SHOW_SHARED_TAB)?.let {
            if (it) {
                viewModel.selectedTabPosition = 1
            }
        }
        // Called after the position is settled, so the correct tab is preselected when the tabs
        // are built.
        fillPremisesTab()
    }

    private fun fillPremisesTab() {
        // The click analytics flag is false here, so building the tabs logs only a screen view,
        // not a tab tap.
        showContent(viewModel.selectedTabPosition, false)
        binding.tabNavigator.setVisible(true)
        val tabList = listOf(getString(R.string.manage_utilities_accounts), getString(R.string.shared_with_me))
        binding.tabNavigator.apply {
            // Removing all old tabs to refresh it with an update state
            removeAllTabs()
            // Without a context no tabs are added, but the selection listener is still attached
            // below.
            this@ManageSharedUtilitiesFragment.context?.let { ctx ->
                tabList.forEachIndexed { i, accountType ->
                    addTab(newTab().apply {
                        customView = CustomTabView(ctx).apply {
                            setTabText(accountType)
                            setTabSelected(
                                i == viewModel.selectedTabPosition
                            )
                        }
                    }, i == viewModel.selectedTabPosition)
                }
            }
            // The listener is attached after the tabs are added, so the initial selection made by
            // addTab does not trigger onTabSelected or its click tracking.
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        viewModel.selectedTabPosition = position
                        // The position is saved in the view model first, because showContent and
                        // trackEvents both read it from there.
                        showContent(viewModel.selectedTabPosition, true)
                        (tab.customView as? CustomTabView)?.setTabSelected(true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? CustomTabView)?.setTabSelected(false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // do nothing
                }
            })
        }
    }

    /**
     * event.first is an action code: 1 opens the add-member screen for the premise, 2 opens its
     * details, and any other code is ignored.
     */
    private fun handlePremiseNavigation(event: Pair<Int, SharedPremiseModel>) {
        when (event.first) {
            1 -> {
                val options: MutableMap<String, String> = HashMap()
                // The premise id and full address travel to the share screen as string extras in
                // the BundleData options map.
                options["sg.com.brilalor.spservices.SharePremiseId"] = event.second.premiseId
                options["sg.com.brilalor.spservices.SharePremiseAddress"] = event.second.fullAddress
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY,
                        BundleData(0, 0, false, false, 0, -1, -1, -1, -1, options, null, null, null)
                    )
                )
            }
            2 -> {
                // A feature toggle chooses which of the two detail fragments is shown for the same
                // premise model.
                if (viewModel.vmInjectionWrapper.featureToggleManager.isUtilityAccountDetailsEnabled()) {
                    navigateTo(UtilityAccountDetailsFragment.newInstance(event.second))
                } else {
                    navigateTo(ManageUtilityAccountDetailsFragment.newInstance(event.second))
                }
            }
        }
    }

    /**
     * Returns no extras in place of the fragment's defaults, so view models built from these
     * extras get no fragment arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun initOnClickListeners() {
        with(binding) {
            includedToolbar.linkUtilitiesButton.setOnClickListener { showLinkUtilities() }
            includedContent.pendingInvitesText.setOnClickListener { viewModel.onPendingInvitesClick() }
            includedContent.pendingInvitesButton.setOnClickListener { viewModel.onPendingInvitesClick() }
            includedContent.getInviteButton.setOnClickListener {
                // Setting the shared tab first means returning to this screen lands on the Shared
                // With Me tab.
                viewModel.selectedTabPosition = 1
                viewModel.trackCommonGaClick(
                    "Manage Utilities Account - Shared With Me",
                    "How Do I Get An Invite Button"
                )
                viewModel.onGetInviteClick()
            }
        }
    }

    private fun showContent(selectedTabPos: Int, isTrackAnalytics: Boolean) {
        // Position 0 shows My Utilities; any other value shows the shared layout.
        if (selectedTabPos == 0) {
            binding.includedToolbar.myUtilitiesLayout.visibility = View.VISIBLE
            binding.includedContent.sharedWithMeLayout.visibility = View.GONE
        } else {
            binding.includedToolbar.myUtilitiesLayout.visibility = View.GONE
            binding.includedContent.sharedWithMeLayout.visibility = View.VISIBLE
        }
        trackEvents(isTrackAnalytics)
    }

    private fun showLinkUtilities() {
        // Setting tab 0 first means returning from the link flow lands back on My Utilities.
        viewModel.selectedTabPosition = 0
        viewModel.trackCommonGaClick(
            "Manage Utilities Account - My Utilities",
            "Link Utilities Button"
        )
        baseActivity?.navigateTo(Label(ScreenRoutes.LINK_ACCOUNT_FORM_ACTIVITY))
    }

    /**
     * Click events name the tab being left, while screen events name the tab now shown. Switching
     * to tab 1 logs the click "Manage Utilities Account - My Utilities" / "Shared With Me Button",
     * then the screen "Manage Utilities Account Screen - Shared With Me". Positions other than 0
     * and 1 log nothing.
     */
    private fun trackEvents(isTrackAnalytics: Boolean) {
        when (viewModel.selectedTabPosition) {
            0 -> {
                if (isTrackAnalytics) {
                    viewModel.trackCommonGaClick(
                        "Manage Utilities Account - Shared With Me",
                        "My Utilities Button"
                    )
                }
                viewModel.trackCommonGaScreen(
                    "Manage Utilities Account Screen - My Utilities",
                    "Accounts"
                )
            }
            1 -> {
                if (isTrackAnalytics) {
                    viewModel.trackCommonGaClick(
                        "Manage Utilities Account - My Utilities",
                        "Shared With Me Button"
                    )
                }
                viewModel.trackCommonGaScreen(
                    "Manage Utilities Account Screen - Shared With Me",
                    "Accounts"
                )
            }
        }
    }
}
