/*
 * Shows the details of one premise as a single list: an address row, the utility detail rows, an
 * edit-mailing-address row, then the member rows. It also serves as the row listener for the
 * leave, cancel-invite, add-member, edit-mailing-address and manage-access actions. The premise
 * model comes in as a parcelable argument read in onCreate, and the list is rebuilt from the
 * activity-scoped view model when premise responses or shared premises arrive. Leave and
 * cancel-invite calls go through a confirmation dialog, and their outcomes come back as busyState
 * and progressState events that show a success or error dialog. A refresh is also triggered by the
 * add-member activity result, the manage-access fragment result and a push notification signal.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapters.AccountActionListener
import app.analytics.ScreenRoutes
import app.databinding.DualRecyclerBinding
import app.event.EventObserver
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import app.contract.RouteForResultContract
import app.model.ParamMaps
import app.model.RouteRequest
import app.signals.PushNotificationStateKey
import app.ui.adapter.UtilityAccountRowItem
import app.binding.bindItems
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.utility.EditMailingAddress
import sg.com.brilalor.spservices.model.utility.UtilityAccountDetails
import sg.com.brilalor.spservices.model.utility.UtilityAddress
import sg.com.brilalor.spservices.model.utility.UtilityMember
import sg.com.brilalor.spservices.viewmodel.ManageUtilityAccountDetailsViewModel

@AndroidEntryPoint
class ManageUtilityAccountDetailsFragment : Hilt_ManageUtilityAccountDetailsFragment<DualRecyclerBinding>(),
    AccountActionListener {

    /**
     * The view model is scoped to the host activity, so its state and LiveData outlive this
     * fragment and are shared with other fragments in the same activity.
     */
    override val viewModel by activityViewModels<ManageUtilityAccountDetailsViewModel>()

    /**
     * Set from the arguments in onCreate and replaced when sharedPremises delivers a premise with
     * the same premiseId; updateView force-unwraps it, so it must be non-null before any observer
     * calls updateView.
     */
    private var selectedPremiseModel: SharedPremiseModel? = null

    private val screenName: String
        get() {
            // A null model or a null me fails the == true test and falls into the "Shared With Me"
            // name.
            return if (selectedPremiseModel?.me?.isOwner == true)
                "Account Details Screen - My Utilities"
            else {
                "Account Details Screen - Shared With Me"
            }
        }

    /**
     * Registered as a property initializer so it runs while the fragment is being constructed,
     * before it is created, which registerForActivityResult requires; a cancelled or non-OK result
     * leaves the list unchanged.
     */
    private val addMemberLauncher: ActivityResultLauncher<RouteRequest> =
        registerForActivityResult(RouteForResultContract()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshFragment()
            }
        }

    private fun refreshFragment() {
        viewModel.refresh()
    }

    /**
     * The screen name is read when this is called, so the owner-or-shared choice depends on
     * selectedPremiseModel having been set by then.
     */
    override fun screenViewTrackData(): TrackData =
        TrackScreenViewData.Builder()
            .setScreenName(screenName)
            .setContentCategory("Accounts")
            .build()

    private fun showConfirmActionDialog(
        message: String,
        positiveLabel: String,
        negativeLabel: String,
        actionPositive: () -> Unit,
        actionNegative: () -> Unit
    ) {
        // Every confirmation uses the same title; the lambdas are wrapped so callers pass plain
        // functions.
        showDialog(
            title = getString(R.string.confirmation),
            message = message,
            positiveText = positiveLabel,
            onPositive = { actionPositive() },
            negativeText = negativeLabel,
            onNegative = { actionNegative() }
        )
    }

    override fun onActionButtonClicked(
        invitationId: String,
        displayName: String,
        premiseAddress: String,
        action: String
    ) {
        // An empty invitation id or action does nothing. The action is matched against the
        // localized label text, not a key, so it must equal the exact resource string, and any
        // other label is ignored. Leave calls cancelInvite with the invitation id, while cancel
        // invite calls removeMember with the invitation id and the account number, or an empty
        // string when there is no model.
        if (invitationId.isNotEmpty() && action.isNotEmpty()) {
            if (action == getString(R.string.action_label_leave)) {
                viewModel.trackCommonGaScreen(
                    "Account Details Screen - Leave",
                    "Accounts"
                )
                viewModel.trackCommonGaClick(
                    "Account Details - Leave",
                    "Leave Button"
                )

                // Leave button clicked
                val message = getString(R.string.confirm_leave_premise, premiseAddress)
                val positiveLabel = getString(R.string.confirm)
                val negativeLabel = getString(R.string.cancel)

                showConfirmActionDialog(
                    message = message,
                    positiveLabel = positiveLabel,
                    negativeLabel = negativeLabel,
                    actionPositive = {
                        viewModel.trackCommonGaClick(
                            "Account Details - Leave",
                            "Confirm Button"
                        )
                        viewModel.cancelInvite(invitationId)
                    },
                    actionNegative = {
                        viewModel.trackCommonGaClick(
                            "Account Details - Leave",
                            "Cancel Button"
                        )
                    }
                )
            } else if (action == getString(R.string.action_label_cancel_invite)) {
                viewModel.trackCommonGaScreen(
                    "Account Details Screen - Cancel Invite",
                    "Accounts"
                )
                viewModel.trackCommonGaClick(
                    "Account Details - Cancel Invite",
                    "Cancel Invite Button"
                )

                // Cancel invite button clicked
                val message = getString(R.string.confirm_cancel_invite, displayName, premiseAddress)
                val positiveLabel = getString(R.string.yes)
                val negativeLabel = getString(R.string.no)

                showConfirmActionDialog(
                    message = message,
                    positiveLabel = positiveLabel,
                    negativeLabel = negativeLabel,
                    actionPositive = {
                        viewModel.trackCommonGaClick(
                            "Account Details - Cancel Invite",
                            "Confirm Button"
                        )
                        viewModel.removeMember(invitationId, selectedPremiseModel?.accountNo.orEmpty())
                    },
                    actionNegative = {
                        viewModel.trackCommonGaClick(
                            "Account Details - Cancel Invite",
                            "Cancel Button"
                        )
                    }
                )
            }
        }
    }

    override fun onAddMemberClicked(premiseId: String, premiseAddress: String) {
        viewModel.trackCommonGaClick(
            "Account Details - Add Member",
            "Add Member Button"
        )
        // These two keys are the extras the add-member screen receives; the other three ParamMaps
        // slots and the launch options are left null.
        val params = HashMap<String, String>()
        params["sg.com.brilalor.spservices.SharePremiseId"] = premiseId
        params["sg.com.brilalor.spservices.SharePremiseAddress"] = premiseAddress
        addMemberLauncher.launch(
            RouteRequest(
                target = ScreenRoutes.SHARE_ADD_MEMBER_ACTIVITY,
                data = ParamMaps(params, null, null, null)
            ),
            null
        )
    }

    override fun onEditMailingAddressClicked() {
        // Passes the possibly null model straight through; whether editing is allowed was decided
        // earlier by canEditMailingAddress when the row was built.
        viewModel.editMailingAddress(selectedPremiseModel)
    }

    override fun onManageMemberAccessClicked() {
        viewModel.trackClickEvent(
            "Account Details - Manage Access",
            "Manage Access Button"
        )
        // Any refresh request from that screen comes back through the fragment result listener
        // registered in onCreate.
        navigateTo(ManageMembersAccessFragment.newInstance(selectedPremiseModel))
    }

    /**
     * Row order is fixed: address, utility details, edit-mailing-address, then members. The
     * counter advances only on member rows, so for member types [3, 1, 3] the two member rows get
     * indices 0 and 1, and the other row is skipped. The force-unwraps throw if no premise model
     * was set.
     */
    private fun updateView() {
        baseActivity?.setProgressVisible(false)
        val accountDetailList = mutableListOf<UtilityAccountDetails>()
        // A missing address still produces an address row, with empty text.
        accountDetailList.add(UtilityAddress(selectedPremiseModel?.fullAddress ?: ""))
        accountDetailList.addAll(viewModel.getUtilityDetails(selectedPremiseModel!!))
        accountDetailList.add(EditMailingAddress(viewModel.canEditMailingAddress(selectedPremiseModel)))
        val members = viewModel.buildMemberList(selectedPremiseModel!!)
        var index = 0
        members.forEach { details ->
            // Type 3 marks a member row
            if (details.type == 3) {
                details as UtilityMember
                details.contentDescTitle = getString(R.string.thanos_participant_title, index)
                details.contentDescDetail =
                    getString(R.string.thanos_participant_detail, index)
                index++
            }
        }
        accountDetailList.addAll(members)
        // Each row gets this fragment as its listener, so row clicks come back to the
        // AccountActionListener methods above.
        val detailsRowItems = accountDetailList.map { UtilityAccountRowItem(it, this) }
        binding.recycler.bindItems(detailsRowItems)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.apply {
            premiseResponses.observe(viewLifecycleOwner) { accounts ->
                accounts?.let {
                    // A null or empty response skips the rebuild, so the previously bound rows
                    // stay on screen.
                    if (it.isNotEmpty()) {
                        updateView()
                    }
                }
            }

            busyState.observe(viewLifecycleOwner) { event ->
                if (event != null && event.isPending) {
                    // The event is consumed before it is handled, so a re-delivery to a new
                    // observer, such as after the view is recreated, does not show the dialog
                    // again.
                    event.consume()
                    if (event.content) {
                        showDialog(
                            title = getString(R.string.success),
                            message = getString(R.string.remove_premise_success_msg),
                            positiveText = getString(R.string.ok),
                            onPositive = {
                                // Observe the refresh result only once
                                if (!premisesRefreshedEvent.hasObservers()) {
                                    // Without this guard each success would add another observer,
                                    // and one refresh would trigger several back presses.
                                    premisesRefreshedEvent.observe(
                                        viewLifecycleOwner,
                                        EventObserver {
                                            baseActivity?.setProgressVisible(false)
                                            baseActivity?.onBackPressed()
                                        }
                                    )
                                }
                                refreshPremises()
                            }
                        )
                    } else {
                        val errorMessage = getString(R.string.generic_error)
                        showDefaultErrorDialog(message = errorMessage)
                    }
                }
            }
            progressState.observe(viewLifecycleOwner) { event ->
                if (event != null && event.isPending) {
                    event.consume()
                    if (event.content) {
                        // Unlike the busyState success, this stays on the screen and only reloads
                        // the data after OK.
                        showDialog(
                            title = getString(R.string.success),
                            message = getString(R.string.cancel_invite_success_msg),
                            positiveText = getString(R.string.ok),
                            onPositive = {
                                refreshFragment()
                            }
                        )
                    } else {
                        val errorMessage = getString(R.string.generic_error)
                        showDefaultErrorDialog(message = errorMessage)
                    }
                }
            }

            sharedPremises.observe(viewLifecycleOwner) { event ->
                if (event != null && event.isPending) {
                    event.consume()
                    // Only a premise whose premiseId matches the current one replaces the model
                    // and rebuilds the list; if nothing matches, the screen keeps its old model.
                    event.content.forEach { sharePremise ->
                        if (sharePremise.premiseId == selectedPremiseModel?.premiseId) {
                            selectedPremiseModel = sharePremise
                            updateView()
                        }
                    }
                }
            }

            // All four event streams go to the same shared handler, so their dialogs and toasts
            // look the same across screens.
            dialogEvent.observe(viewLifecycleOwner, defaultErrorHandler)
            messageEvent.observe(viewLifecycleOwner, defaultErrorHandler)
            toastEvent.observe(viewLifecycleOwner, defaultErrorHandler)
            errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        }
        // Reloads the data whenever the push notification signal fires while the view is alive.
        PushNotificationStateKey.observe(viewLifecycleOwner, EventObserver {
            refreshFragment()
        })
    }

    override val scrollingView: ViewGroup get() = binding.recycler

    /**
     * The layout root is cast to RecyclerView, which throws if that layout's root is anything
     * else, and the same view is passed for both binding arguments.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DualRecyclerBinding =
        { inflater, parent, _ ->
            val view = inflater.inflate(R.layout.fragment_manage_utility_account_details, parent, false) as RecyclerView
            DualRecyclerBinding(view, view)
        }

    /**
     * Supplies an empty set of creation extras instead of the fragment's defaults.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when no arguments were set or the key is missing.
        selectedPremiseModel = arguments?.getParcelable(ARG_PREMISE_MODEL)
        // The refresh runs only when the result bundle has ARG_IS_REFRESH set to true; a missing
        // flag counts as false.
        setFragmentResultListener(MANAGE_MEMBER_ACCESS_REQUEST_KEY) { requestKey, bundle ->
            when (requestKey) {
                MANAGE_MEMBER_ACCESS_REQUEST_KEY -> {
                    if (bundle.getBoolean(ARG_IS_REFRESH, false)) {
                        refreshFragment()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Run on each resume so the toolbar overlay title is applied again after returning from
        // another screen.
        createFakeToolbarOverlayEffect(R.string.manage_utility_title)
    }

    companion object {

        const val ARG_PREMISE_MODEL = "arg_premise_id"
        const val MANAGE_MEMBER_ACCESS_REQUEST_KEY = "manage_member_access_request_key"
        const val ARG_IS_REFRESH = "arg_is_refresh"

        /**
         * Stores the model under ARG_PREMISE_MODEL so that onCreate can read it back, including
         * after the fragment is recreated from saved state.
         */
        fun newInstance(model: SharedPremiseModel?) =
            ManageUtilityAccountDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PREMISE_MODEL, model)
                }
            }
    }
}
