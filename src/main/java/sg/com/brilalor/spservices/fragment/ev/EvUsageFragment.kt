/*
 * Shows the EV usage screen as one RecyclerView whose cards come from several view-model LiveData
 * streams. Each stream patches its own slot in the adapter's mutable item list and sends the
 * matching notify call, so updates arrive piece by piece and are never resubmitted as a whole
 * list. Taps come back through a single callback keyed by click type, which logs analytics and
 * then navigates, opens login or raises a card action event. Two activity-result launchers handle
 * the subscription route and login. A help menu item opens a remote-config URL in a web view.
 */
package sg.com.brilalor.spservices.fragment.ev

import app.evcharging.ui.TypeFilterPredicate
import app.evcharging.ui.UsageAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.contract.RouteForResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RefreshListBinding
import app.event.ContentEvent
import app.event.EventObserver
import app.ev.model.CardAction
import app.ev.model.ToggleItem
import app.ev.model.TypedItem
import app.analytics.MapUtils
import app.analytics.ScreenRoutes
import app.model.ParamMaps
import app.model.RouteRequest
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.fragment.BaseDataBindingFragment
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper
import sg.com.brilalor.spservices.fragment.community.TaltaniaRewardDetailsFragment
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ev.EvUsageViewModel
import app.util.isHttpUrl

@AndroidEntryPoint
class EvUsageFragment : Hilt_EvUsageFragment<RefreshListBinding>() {

    /**
     * On RESULT_OK from the subscription route this fragment pops itself off the back stack; any
     * other result leaves the screen as it is.
     */
    private val evSubscriptionActivityResult = registerForActivityResult(RouteForResultContract()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            popBackStackAndRemoveFragment()
        }
    }

    /**
     * Used by click type 3 only; a cancelled or failed login keeps the user here, and only
     * RESULT_OK goes on to claimed rewards.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            navigateTo(EvClaimedRewardsFragment.newInstance())
        }
    }

    override val viewModel: EvUsageViewModel by viewModels()

    override val containerLayoutId = R.layout.fragment_ev_usage

    /**
     * Click types not matched below, such as 4, 5 or 8, do nothing, and the payload is safe-cast
     * per branch.
     */
    private val onItemClicked: (Int, Any?) -> Unit = { type, data ->
        when (type) {
            1 -> {
                viewModel.trackClickEvent("EV Usage", "Charging Credits Button")
                navigateTo(EvSubscriptionDetailFragment.newInstance())
            }
            2 -> {
                viewModel.trackClickEvent("EV Usage", "How does it work Button")
                // If the config value is not an http URL, the tap is logged but nothing opens,
                // with no fallback.
                viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                    .readString("eva_config_taltania_announcement_url")
                    .takeIf { it.isHttpUrl() }?.let { url ->
                        navigateTo(EvVoucherAnnouncementFragment.newInstance(url, true))
                    }
            }
            3 -> {
                // A null payload or one that is not a ToggleItem takes the login branch, as does a
                // disabled toggle.
                val data1 = data as? ToggleItem
                if (data1 != null && data1.isEnabled) {
                    viewModel.trackClickEvent("EV Usage", "View your Rewards Button")
                    navigateTo(EvClaimedRewardsFragment.newInstance())
                } else {
                    viewModel.trackClickEvent("EV Usage", "Login to View Rewards Button")
                    baseActivity?.let { activity ->
                        val intent = Intent(activity, LoginActivity::class.java).apply {
                            putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
                            putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
                        }
                        loginLauncher.launch(intent)
                    }
                }
            }
            6 -> {
                val data1 = data as? TypedItem
                // A null payload or one that is not a TypedItem is ignored, so nothing is tracked
                // or opened.
                data1?.let {
                    viewModel.trackClickEvent(
                        "EV Usage - Available To Claim",
                        "${it.item.rewardId} - ${it.item.merchantName} ${it.item.title}"
                    )
                    navigateTo(
                        TaltaniaRewardDetailsFragment.newInstance(it.item.rewardId) {
                            viewModel.loadTaltaniaSection()
                        }
                    )
                }
            }
            7 -> {
                viewModel.trackClickEvent("EV Usage - Transactions", "See All Button")
                // Goes through the event stream rather than navigating here; the cardActionEvent
                // observer below performs the navigation.
                viewModel.mutableCardActionEvent.setValue(ContentEvent(CardAction.SHOW_ALL_TRANSACTIONS))
            }
            9 -> {
                baseActivity?.let { activity ->
                    val intent = Intent(activity, LoginActivity::class.java).apply {
                        putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false)
                        putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
                    }
                    // Unlike click type 3, this uses plain startActivity, so the login result is
                    // not observed.
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Built in onViewCreated; every observer reaches it through ?. so an emission that arrives
     * while it is null is dropped.
     */
    private var evUsageAdapter: UsageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below would not be invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added earlier, so only the help menu is shown.
        menu.clear()
        inflater.inflate(R.menu.help_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_help) {
            viewModel.trackClickEvent("EV Usage", "Help Button")
            val url = viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                .readString("urls_faq_eva_about_electric_vehicle")
                .takeIf { it.isHttpUrl() }
            url?.let {
                viewModel.navigateToWebView(it, titleId = 2131891588)
            }
            // The help item counts as handled even when the URL is invalid and no web view opens.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The fragment's default extras: Hilt's view model factory needs their saved-state owner.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(2131891630)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers in onViewModelInitialized edit this adapter's items list in place, so each
        // edit must be paired with the matching notify call.
        evUsageAdapter = UsageAdapter(onItemClicked).also { adapter ->
            binding.recyclerView.run {
                this.layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once; refreshed data reaches the list only through the
            // LiveData observers.
            binding.swipeRefreshLayout.isRefreshing = false
            viewModel.refreshAll()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.openSubscriptionEvent.observe(viewLifecycleOwner, EventObserver { planId ->
            context?.let {
                // The plan id goes in as the single "extra_plan_id" entry, and the route launches
                // only while a context is attached.
                val routeRequest = RouteRequest(
                    ScreenRoutes.EV_SUBSCRIPTION_ACTIVITY,
                    ParamMaps(MapUtils.singleEntryMap("extra_plan_id", planId), null, null, null)
                )
                evSubscriptionActivityResult.launch(routeRequest)
            }
        })

        // Charging records replace the existing record card of type 7, 8 or 9, else go to the end
        viewModel.chargingRecordsItem.observe(viewLifecycleOwner) { chargingRecords ->
            evUsageAdapter?.apply {
                // Example: with items of types 0, 1, 2 and no 7, 8 or 9, the records card is
                // appended at index 3 and inserted as a one-item range there.
                val itemTypes = listOf(7, 8, 9)
                val targetItemIndex = this.items.indexOfFirst { it.type in itemTypes }
                if (targetItemIndex == -1) {
                    this.items.add(chargingRecords)
                    this.notifyItemRangeInserted(this.items.size - 1, 1)
                } else {
                    this.items[targetItemIndex] = chargingRecords
                    this.notifyItemChanged(targetItemIndex)
                }
            }
        }

        viewModel.whitelistBannerItem.observe(viewLifecycleOwner) { newItem ->
            evUsageAdapter?.apply {
                // Only the first type 0 item is replaced; with none present, the new banner goes
                // to index 0 and shifts every other card down by one.
                val targetItemIndex = this.items.indexOfFirst { it.type == 0 }
                if (targetItemIndex == -1) {
                    this.items.add(0, newItem)
                    this.notifyItemRangeInserted(0, 1)
                } else {
                    this.items[targetItemIndex] = newItem
                    this.notifyItemChanged(targetItemIndex)
                }
            }
            // Posting lets the adapter change reach the layout before scrolling back to the top.
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        // The quota card goes right after the whitelist banner when not shown yet
        viewModel.quotaCardItem.observe(viewLifecycleOwner) { newItem ->
            evUsageAdapter?.apply {
                val targetItemIndex = this.items.indexOfFirst { it.type == 1 }
                if (targetItemIndex == -1) {
                    // Example: banner at index 0 gives 0 + 1 = 1; with no banner indexOfFirst
                    // returns -1, so -1 + 1 = 0 and the card goes first.
                    val index = this.items.indexOfFirst { it.type == 0 } + 1
                    this.items.add(index, newItem)
                    this.notifyItemRangeInserted(index, 1)
                } else {
                    this.items[targetItemIndex] = newItem
                    this.notifyItemChanged(targetItemIndex)
                }
            }
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        viewModel.cardActionEvent.observe(viewLifecycleOwner, EventObserver { cardAction ->
            when (cardAction) {
                CardAction.SHOW_ALL_TRANSACTIONS -> {
                    navigateTo(EvChargeHistoryFragment.newInstance())
                }
                else -> { }
            }
        })

        // The rewards section follows the banner and quota card, or replaces the existing section
        viewModel.rewardItems.observe(viewLifecycleOwner) { newItems ->
            evUsageAdapter?.apply {
                // The first type 2 item marks where the section starts.
                val taltaniaIndex = this.items.indexOfFirst { it.type == 2 }
                if (taltaniaIndex == -1) {
                    // Example: banner and quota card at 0 and 1 give start 2; with neither
                    // present, -1 + 1 = 0.
                    val startIndex = this.items.indexOfLast {
                        it.type in listOf(1, 0)
                    } + 1
                    this.items.addAll(startIndex, newItems)
                    this.notifyItemRangeInserted(startIndex, newItems.size)
                } else {
                    // Every item of these types is removed wherever it sits, and the removal is
                    // notified as a range starting at the old section start with the removed
                    // count. Example: section at 2 holding three items gives range (2, 3), then
                    // the new items are inserted from 2.
                    val itemsToRemove = listOf(2, 3, 6, 5, 4, 9).let { itemTypes ->
                        this.items.filter { it.type in itemTypes }
                            .also { this.items.removeAll(TypeFilterPredicate(itemTypes)) }
                    }
                    this.notifyItemRangeRemoved(taltaniaIndex, itemsToRemove.size)
                    this.items.addAll(taltaniaIndex, newItems)
                    this.notifyItemRangeInserted(taltaniaIndex, newItems.size)
                }
            }
            binding.recyclerView.post {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun screenViewTrackData(): TrackData {
        // Screen name and category sent with this screen's view tracking.
        return TrackScreenViewHelper.buildScreenView("EV Usage Screen", "Electric Vehicle")
    }

    companion object {
        fun newInstance() = EvUsageFragment()
    }
}
