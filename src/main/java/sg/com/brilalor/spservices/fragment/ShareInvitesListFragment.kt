/*
 * Shows the account-sharing invites held by the activity-scoped ShareInvitesViewModel and lets the
 * user accept or reject each one. Once the view model is ready, the fragment subscribes to its
 * LiveData streams and then requests the list. Each emitted ShareInvitesData redraws the
 * description text and shows either the invite list or an empty-state placeholder. Accept and
 * reject call respondToInvite when a session exists and otherwise hand the invite id to the
 * navigator. Pull-to-refresh repeats the same fetch, and noInvitesEvent closes the host activity.
 */
package sg.com.brilalor.spservices.fragment

import app.adapters.ShareInvitesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentShareInvitesListBinding
import app.analytics.ScreenRoutes
import app.analytics.TextContentObserver
import app.model2.ShareInvitesData
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.viewmodel.ShareInvitesViewModel
import sg.com.brilalor.spservices.widget.Priority
import sg.com.brilalor.spservices.widget.SpButton
import ui.ListDividerDecoration
import app.util.SpanUtils

@AndroidEntryPoint
class ShareInvitesListFragment : Hilt_ShareInvitesListFragment<FragmentShareInvitesListBinding>() {

    /**
     * activityViewModels scopes the view model to the host activity, so its data is shared with
     * that activity and outlives this fragment's view.
     */
    override val viewModel: ShareInvitesViewModel by activityViewModels()

    /**
     * A single adapter lives as long as the fragment; updateInvites refills its invites list in
     * place rather than creating a new adapter.
     */
    private val adapter = ShareInvitesAdapter()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The attachToRoot argument is ignored and false is always passed, so the parent only supplies
     * layout params and the root is not added to it here.
     */
    override val bindingInflater: (layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean)
            -> FragmentShareInvitesListBinding
        get() = { layoutInflater, viewGroup, _ ->
            FragmentShareInvitesListBinding.bind(
                layoutInflater.inflate(R.layout.fragment_share_invites_list, viewGroup, false)
            )
        }

    override val scrollingView get() = binding.recyclerView

    override fun onStart() {
        super.onStart()
        // Tracking runs in onStart, so the screen is recorded each time it becomes visible again,
        // not only on first creation.
        viewModel.trackCommonGaScreen("Account Sharing Invites Screen", "Accounts")
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(titleRes = R.string.heading_manage_invites)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaceholder(view, R.drawable.ic_lightbulb, R.string.manage_invites_no_invites_title)
        binding.layoutPlaceholder.messageText.text = getString(R.string.manage_invites_no_invites_description)
        (binding.layoutPlaceholder.secondaryButton as SpButton).text = getString(R.string.action_faq)
        // The spinner this starts is turned off in updateInvites when the next ShareInvitesData
        // arrives.
        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchInvitesList() }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val divider = ContextCompat.getDrawable(context, R.drawable.list_item_divider)
            addItemDecoration(ListDividerDecoration(divider))
        }

        (binding.layoutPlaceholder.secondaryButton as SpButton).setOnClickListener {
            // The FAQ address is read from app config preferences under this key at click time, so
            // a changed config value applies without recreating the view.
            viewModel.navigateToWebView(
                viewModel.vmInjectionWrapper.appConfigManager.preferences.getString("urls_faq_sharing_getting_invited")
            )
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.invites.observe(viewLifecycleOwner) {
            // Null emissions are ignored; only non-null data redraws the screen.
            it?.let(::updateInvites)
        }
        // These two observers have empty bodies; subscribing keeps the sources active for the
        // view's lifetime while this fragment does nothing with their values.
        viewModel.acceptInviteResult.observe(viewLifecycleOwner) { }
        viewModel.rejectInviteResult.observe(viewLifecycleOwner) { }
        // This finishes the whole host activity rather than only leaving this fragment.
        viewModel.noInvitesEvent.observe(viewLifecycleOwner) { activity?.finish() }
        // The emitted message text becomes the body of the limit-reached dialog, whose Manage
        // button opens the shared tab through navigateToSharedMe.
        viewModel.messageEvent.observe(viewLifecycleOwner, TextContentObserver(context) {
            viewModel.trackCommonGaScreen("Account Sharing Invites Shared Limit Screen")
            showDialog(
                title = getString(R.string.heading_invitation_limit_reached),
                message = it,
                imageResource = R.drawable.ic_fail_add_card,
                primaryButtonTitle = getString(R.string.manage),
                primaryButtonListener = {
                    viewModel.trackCommonGaClick("Account Sharing Invites", "Manage Button")
                    navigateToSharedMe()
                },
                secondaryButtonTitle = getString(R.string.action_cancel),
                secondaryButtonListener = { viewModel.trackCommonGaClick("Account Sharing Invites", "Cancel Button") },
                priority = Priority.MEDIUM_PRIORITY
            )
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, defaultErrorHandler)
        // The fetch starts only after the observers above are attached.
        viewModel.fetchInvitesList()
        viewModel.refreshEvent.observe(viewLifecycleOwner) { }
    }

    private fun updateInvites(invites: ShareInvitesData) {
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.isRefreshing = false
        val premisesCount = invites.premisesJoined
        val maxPremises = invites.maxPremises
        // Picks the plural form for the count and inserts the count, e.g. 2 joined premises gives
        // the form for 2 with 2 filled in.
        val text = resources.getQuantityString(R.plurals.num_of_acc, premisesCount, premisesCount)
        // The listener is replaced on every update, and it navigates only while at least one
        // premises is joined.
        binding.textViewDescription.setOnClickListener {
            if (premisesCount > 0) {
                navigateToSharedMe()
            }
        }

        if (premisesCount > 0) {
            context?.let { context ->
                val formatted = resources.getString(R.string.manage_invites_joined_message, maxPremises.toString(), text)
                // Only the pluralised count text is passed as a span, with no span-level click
                // handler, so the tap is handled by the view-level listener set above.
                val linkSpans = ArrayList<Pair<String, SpanUtils.ClickableLinkSpan?>>().apply { add(Pair(text, null)) }
                SpanUtils.applyLinkSpans(context, formatted, linkSpans, R.color.orange, binding.textViewDescription)
            }
        } else {
            binding.textViewDescription.text = getString(R.string.manage_invites_limit_description, maxPremises.toString())
        }

        // With no invites, the list is hidden and the placeholder built in onViewCreated is shown
        // instead.
        if (invites.sharedResource.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            (binding.layoutPlaceholder.secondaryView as LinearLayout).visibility = View.VISIBLE
        } else {
            adapter.mAcceptListener = {
                viewModel.trackCommonGaClick("Account Sharing Invites", "Accept Button")
                // Signed-in users answer the invite directly; others are sent on with the invite id
                if (viewModel.sessionManager.isLoggedIn()) {
                    viewModel.respondToInvite(it.id, true)
                } else {
                    // A null id becomes an empty string on this path, while respondToInvite
                    // receives the id as it is.
                    viewModel.navigator.navigateToAcceptInvite(it.id ?: "")
                }
            }
            // Reject first asks for confirmation; the logged-in split runs only after the user
            // picks Yes.
            adapter.mRejectListener = {
                viewModel.trackCommonGaScreen("Account Sharing Invites Screen - Reject", "Accounts")
                viewModel.trackCommonGaClick("Account Sharing Invites", "Reject Button")
                showDialog(
                    title = getString(R.string.confirmation),
                    message = getString(R.string.manage_invites_reject_invite_description, it.sharedResourceDisplayName),
                    primaryButtonTitle = getString(R.string.yes),
                    primaryButtonListener = {
                        viewModel.trackCommonGaClick("Account Sharing Invites - Reject", "Confirm Button")
                        if (viewModel.sessionManager.isLoggedIn()) {
                            viewModel.respondToInvite(it.id, false)
                        } else {
                            viewModel.navigator.navigateToRejectInvite(it.id ?: "")
                        }
                    },
                    secondaryButtonTitle = getString(R.string.no),
                    secondaryButtonListener = {
                        viewModel.trackCommonGaClick("Account Sharing Invites - Reject", "Cancel Button")
                    },
                    priority = Priority.MEDIUM_PRIORITY
                )
            }
            // The adapter is reassigned on each update, then its list is cleared and refilled,
            // with a full notify because the whole list is replaced.
            binding.recyclerView.adapter = adapter
            adapter.invites.clear()
            adapter.invites.addAll(invites.sharedResource)
            adapter.notifyDataSetChanged()
            (binding.layoutPlaceholder.secondaryView as LinearLayout).visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun navigateToSharedMe() {
        // This map is the deeplink extra that the target screen receives inside the BundleData
        // below.
        val deeplink = hashMapOf("sg.com.brilalor.spservices.ShowSharedTab" to "true")
        // If baseActivity is null, the safe call skips the navigation.
        baseActivity?.navigateTo(
            Label(
                ScreenRoutes.MANAGE_SHARED_UTILITIES_ACTIVITY,
                BundleData(0, 0, false, false, 0, -1, -1, -1, -1, deeplink, null, null, null)
            )
        )
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all data comes from the shared view model.
         */
        fun newInstance() = ShareInvitesListFragment()
    }
}
