/*
 * Shows the details of one shared utility premise (its address, utility details, mailing-address
 * action and member list) and handles the member actions that start from it. The premise comes in
 * through the fragment arguments from newInstance and is read in onCreate. ContainerContent builds
 * a flat list of account entries from it through the view model, then splits that list at the
 * member header into an info block and member rows. User actions call view model methods such as
 * cancelInvite, removeMember and refresh. The results come back through LiveData events observed
 * in onViewModelInitialized, which show dialogs, refresh the data or close the screen.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData
import sg.com.brilalor.spservices.model.utility.EditMailingAddress
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel
import sg.com.brilalor.spservices.model.utility.UtilityAccountDetails
import sg.com.brilalor.spservices.model.utility.UtilityAddress
import sg.com.brilalor.spservices.model.utility.UtilityMember
import sg.com.brilalor.spservices.model.utility.UtilityMemberAdd
import sg.com.brilalor.spservices.model.utility.UtilityMemberHeader
import sg.com.brilalor.spservices.viewmodel.ManageUtilityAccountDetailsViewModel
import app.analytics.ScreenRoutes
import app.event.ContentEvent
import app.event.EventObserver
import app.signals.PushNotificationStateKey
import app.util.ClipboardUtils
import app.adapters.AccountActionListener
import member.access.ui.MemberItem
import member.access.ui.UtilityInfoList
import ui.theme.LocalSpColors
import widgets.PlaceholderView

@AndroidEntryPoint
class UtilityAccountDetailsFragment : Hilt_UtilityAccountDetailsFragment(), AccountActionListener {

    /**
     * Scoped to the host activity, so this instance is shared with other fragments in the same
     * activity that ask for the same type.
     */
    override val viewModel: ManageUtilityAccountDetailsViewModel by activityViewModels()
    /**
     * Supplies empty creation extras in place of the fragment's defaults, which would otherwise
     * carry its arguments bundle.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * The premise being shown, read from the arguments and replaced in onPremisesRefreshed; it is
     * a plain property, not Compose state, so ContainerContent picks up a new value only when it
     * next recomposes.
     */
    private var selectedPremiseModel: SharedPremiseModel? = null

    /**
     * Only an explicit isOwner of true gives the "My Utilities" name; a null model, a null me or
     * false all give "Shared With Me".
     */
    private val screenName: String
        get() = if (selectedPremiseModel?.me?.isOwner == true) {
            "Account Details Screen - My Utilities"
        } else {
            "Account Details Screen - Shared With Me"
        }

    /**
     * getParcelable(String) is deprecated on newer API levels, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same key that newInstance writes; it stays null if the fragment was created
        // without arguments.
        selectedPremiseModel = arguments?.getParcelable("sg.com.brilalor.spservices.ShareMember")
        // Refreshes only when the result bundle holds ARG_IS_REFRESH set to true; a missing flag
        // reads as false and is ignored.
        setFragmentResultListener(MANAGE_MEMBER_ACCESS_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == MANAGE_MEMBER_ACCESS_REQUEST_KEY && bundle.getBoolean(ARG_IS_REFRESH, false)) {
                refreshFragment()
            }
        }
    }

    override fun onViewModelInitialized() = viewModel.run {
        super.onViewModelInitialized()
        // busyState carries the outcome of a premise removal and progressState the outcome of an
        // invite cancellation; both are ContentEvents consumed once.
        busyState.observe(viewLifecycleOwner, ::onRemovePremiseResult)
        progressState.observe(viewLifecycleOwner, ::onCancelInviteResult)
        sharedPremises.observe(viewLifecycleOwner, ::onPremisesRefreshed)
        dialogEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        messageEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        toastEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)
        // Any push notification event triggers a full view-model refresh while the view lifecycle
        // is active.
        PushNotificationStateKey.observe(
            viewLifecycleOwner,
            EventObserver { _: PushNotification -> refreshFragment() }
        )
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewData.Builder()
            .setScreenName(screenName)
            .setContentCategory("Accounts")
            .build()
    }

    @Composable
    override fun ContainerContent() {

        val premisesModels = viewModel.premiseResponses.observeAsState()
        val sharedPremisesState = viewModel.sharedPremises.observeAsState()
        // A fresh copy of the premise responses is made on every recomposition, so an absent value
        // gives an empty list.
        val premisesList = ArrayList<PremiseResponseModel>(premisesModels.value ?: emptyList())
        // Entries are added in a fixed order: address, utility details, edit-mailing flag, then
        // members. The split further down relies on the member header coming after all the account
        // entries.
        val accountInfoList = selectedPremiseModel?.let { model ->
            mutableListOf<UtilityAccountDetails>().apply {
                add(UtilityAddress(model.fullAddress))
                addAll(viewModel.getUtilityDetails(model))
                add(EditMailingAddress(viewModel.canEditMailingAddress(model)))
                val memberList = viewModel.buildMemberList(model)
                // Only entries whose type is 3 are cast to UtilityMember and given accessibility
                // texts, numbered by their zero-based position among those entries, so the first
                // gets index 0.
                memberList.filter { it.type == 3 }.forEachIndexed { index, utilityAccountDetails ->
                    (utilityAccountDetails as UtilityMember).apply {
                        contentDescTitle = viewModel.stringProvider.getStringFormatted(R.string.content_desc_member_name, index)
                        contentDescDetail = viewModel.stringProvider.getStringFormatted(R.string.content_desc_member_details, index)
                    }
                }
                addAll(memberList)
            }
        } ?: emptyList()

        // Refills the copied list whenever the observed premise responses change.
        LaunchedEffect(premisesModels.value) {
            premisesList.apply {
                clear()
                addAll(premisesModels.value ?: emptyList())
            }
        }

        Box(
            Modifier
                .fillMaxSize()
                .background(LocalSpColors.current.background)
                .padding(top = dimensionResource(id = R.dimen.vertical_spacing_small))
        ) {
            // The placeholder shows when the account list has no member header, or when both the
            // premise responses and the shared premises are empty or absent.
            if (accountInfoList.none { it is UtilityMemberHeader } ||
                (premisesList.isEmpty() && sharedPremisesState.value?.content.isNullOrEmpty())) {
                // This branch also shows whenever selectedPremiseModel is null, because
                // accountInfoList is then empty and has no header.
                PlaceholderView(Modifier.height(dimensionResource(id = R.dimen.vertical_spacing_small)))
            } else {
                // Items before the member header describe the account, the rest list its members
                val indexMember = accountInfoList.indexOfFirst { it is UtilityMemberHeader }
                // Example: for [Address, Detail, Detail, EditMailing, Header, Member, Add],
                // indexMember is 4. The list from index 4 onward (header and member rows) goes to
                // MemberItem, and the first four entries go to UtilityInfoList. Both sublists are
                // views on the same list.
                val subListAccountInfo = accountInfoList.subList(indexMember, accountInfoList.size)
                val subListMember = accountInfoList.subList(0, indexMember)

                // Registered during composition so the QR sharing screen can report back; only
                // RESULT_OK reloads the data.
                val launcher =
                    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                        if (result.resultCode == Activity.RESULT_OK) {
                            refreshFragment()
                        }
                    }

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.activity_vertical_margin),
                            end = dimensionResource(id = R.dimen.activity_vertical_margin),
                            bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Null when the fragment has no context, in which case UtilityInfoList gets no
                    // background drawable.
                    val bgDrawable = context?.let {
                        ContextCompat.getDrawable(it, R.drawable.bg_account_details_copy)
                    }

                    item {
                        UtilityInfoList(
                            utilityInfoItems = subListMember,
                            drawable = bgDrawable,
                            copyAccountCallback = { copyText ->
                                context?.let { it ->
                                    ClipboardUtils.copyToClipboard(
                                        it,
                                        copyText,
                                        null
                                    )
                                } ?: false
                            }, editMailingAddressCallback = {
                                viewModel.editMailingAddress(selectedPremiseModel)
                            })
                    }

                    items(subListAccountInfo) { item ->
                        MemberItem(item, manageAccessCallback = {
                            onManageMemberAccessClicked()
                        }, addMemberCallback = {
                            (item as? UtilityMemberAdd)?.run {
                                // The target activity is resolved by class name from ScreenRoutes,
                                // and it receives the premise id and address under the sharing
                                // extra keys.
                                val intent = Intent().apply {
                                    setClassName(
                                        requireContext(),
                                        ScreenRoutes.MY_QR_CODE_PREMISE_SHARING_ACTIVITY
                                    )
                                    putExtra("sg.com.brilalor.spservices.SharePremiseId", premiseId)
                                    putExtra("sg.com.brilalor.spservices.SharePremiseAddress", premiseAddress)
                                }
                                launcher.launch(intent)
                                // Qualified so the call goes to the fragment's listener method
                                // rather than being resolved against the UtilityMemberAdd receiver
                                // of run; it only records the click after the launch.
                                this@UtilityAccountDetailsFragment.onAddMemberClicked(
                                    premiseId, premiseAddress
                                )
                            }
                        }, actionButtonCallback = {
                            (item as? UtilityMember)?.run {
                                // Non-member rows make this callback a no-op because the safe cast
                                // yields null.
                                this@UtilityAccountDetailsFragment.onActionButtonClicked(
                                    invitationId,
                                    displayName,
                                    premiseAddress,
                                    actionButton
                                )
                            }
                        })
                    }

                    item {
                        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.activity_vertical_margin)))
                    }
                }
            }
        }
    }

    /**
     * Shared by the fragment-result listener, the push observer and the QR activity result, so
     * each of these reloads the same way.
     */
    private fun refreshFragment() {
        viewModel.refresh()
    }

    private fun onRemovePremiseResult(event: ContentEvent<Boolean>?) {
        // The isPending check plus consume makes each result show at most one dialog, even when
        // the LiveData redelivers the event after a view is recreated.
        if (event != null && event.isPending) {
            event.consume()
            if (event.content) {
                showDialog(
                    title = getString(R.string.success),
                    message = getString(R.string.remove_premise_success_msg),
                    positiveText = getString(R.string.ok),
                    onPositive = {
                        if (!viewModel.premisesRefreshedEvent.hasObservers()) {
                            // The hasObservers guard keeps repeated removals from stacking several
                            // observers. Once premises are refreshed, the progress indicator is
                            // hidden and the screen goes back.
                            viewModel.premisesRefreshedEvent.observe(viewLifecycleOwner, EventObserver {
                                baseActivity?.setProgressVisible(false)
                                baseActivity?.onBackPressed()
                            })
                        }
                        viewModel.refreshPremises()
                    }
                )
            } else {
                // A false result shows the generic error; nothing is refreshed.
                showDefaultErrorDialog(getString(R.string.generic_error))
            }
        }
    }

    private fun onCancelInviteResult(event: ContentEvent<Boolean>?) {
        if (event != null && event.isPending) {
            event.consume()
            // On success the data is reloaded only after the user dismisses the dialog with the
            // positive button.
            if (event.content) {
                showDialog(
                    title = getString(R.string.success),
                    message = getString(R.string.cancel_invite_success_msg),
                    positiveText = getString(R.string.ok),
                    onPositive = {
                        viewModel.refresh()
                    }
                )
            } else {
                showDefaultErrorDialog(getString(R.string.generic_error))
            }
        }
    }

    override fun onEditMailingAddressClicked() {
        // Passes the current model, which may be null when no arguments were given.
        viewModel.editMailingAddress(selectedPremiseModel)
    }

    override fun onAddMemberClicked(premiseId: String, premiseAddress: String) {
        // Only records analytics; the navigation itself is started by the add-member callback in
        // ContainerContent.
        viewModel.trackCommonGaClick("Account Details - Add Member", "Add Member Button")
    }

    override fun onActionButtonClicked(invitationId: String, displayName: String, premiseAddress: String, action: String) {
        // An empty invitation id or action does nothing, and so does an action that matches
        // neither label.
        if (invitationId.isNotEmpty() && action.isNotEmpty()) {
            // The action is compared with localized button labels, so it must be the exact string
            // resource text that the member row carries.
            when (action) {
                // The remove label asks for confirmation, then calls cancelInvite with the
                // invitation id. The screen view and the click are tracked before the dialog
                // opens.
                getString(R.string.button_remove) -> {
                    viewModel.trackCommonGaScreen("Account Details Screen - Leave", "Accounts")
                    viewModel.trackCommonGaClick("Account Details - Leave", "Leave Button")
                    showConfirmActionDialog(
                        getString(R.string.confirm_leave_premise, premiseAddress),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        actionPositive = {
                            viewModel.trackCommonGaClick("Account Details - Leave", "Confirm Button")
                            viewModel.cancelInvite(invitationId)
                        },
                        actionNegative = {
                            viewModel.trackCommonGaClick("Account Details - Leave", "Cancel Button")
                        }
                    )
                }
                // The cancel-invitation label confirms with yes/no buttons, then calls
                // removeMember with the invitation id and the premise account number, or an empty
                // string when there is none.
                getString(R.string.button_cancel_invitation) -> {
                    viewModel.trackCommonGaScreen("Account Details Screen - Cancel Invite", "Accounts")
                    viewModel.trackCommonGaClick("Account Details - Cancel Invite", "Cancel Invite Button")
                    showConfirmActionDialog(
                        getString(R.string.confirm_cancel_invite, displayName, premiseAddress),
                        getString(R.string.yes),
                        getString(R.string.no),
                        actionPositive = {
                            viewModel.trackCommonGaClick("Account Details - Cancel Invite", "Confirm Button")
                            viewModel.removeMember(invitationId, selectedPremiseModel?.accountNo.orEmpty())
                        },
                        actionNegative = {
                            viewModel.trackCommonGaClick("Account Details - Cancel Invite", "Cancel Button")
                        })
                }
            }
        }
    }

    override fun onManageMemberAccessClicked() {
        viewModel.trackClickEvent("Account Details - Manage Access", "Manage Access Button")
        // The target screen can report back under MANAGE_MEMBER_ACCESS_REQUEST_KEY, which the
        // listener registered in onCreate turns into a refresh.
        navigateTo(ManageMemberAccessFragmentV2.newInstance(selectedPremiseModel))
    }

    private fun showConfirmActionDialog(
        message: String,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        actionPositive: () -> Unit,
        actionNegative: () -> Unit,
    ) {
        // Wraps showDialog so every confirmation uses the same title. The positive and negative
        // lambdas run only when the matching button is pressed.
        showDialog(
            title = getString(R.string.confirmation),
            message = message,
            positiveText = positiveButtonLabel,
            onPositive = { actionPositive() },
            negativeText = negativeButtonLabel,
            onNegative = { actionNegative() },
        )
    }

    private fun onPremisesRefreshed(event: ContentEvent<List<SharedPremiseModel>>?) {
        if (event != null && event.isPending) {
            event.consume()
            // Replaces the shown premise with the refreshed entry that has the same premise id. If
            // several match, the last one wins; if none match, the old model is kept.
            event.content.forEach { premise ->
                if (premise.premiseId == selectedPremiseModel?.premiseId) {
                    selectedPremiseModel = premise
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the overlay title is back in place after returning from other
        // screens.
        createFakeToolbarOverlayEffect(R.string.title_account_details)
    }

    companion object {
        const val MANAGE_MEMBER_ACCESS_REQUEST_KEY = "manage_member_access_request_key"
        const val ARG_IS_REFRESH = "arg_is_refresh"
        /**
         * A null model is allowed; the screen then shows only the placeholder.
         */
        fun newInstance(sharedPremiseModel: SharedPremiseModel?): UtilityAccountDetailsFragment {
            val fragment = UtilityAccountDetailsFragment()
            fragment.arguments = Bundle().apply {
                // The key must match the one read in onCreate, or the premise will not be found.
                putParcelable("sg.com.brilalor.spservices.ShareMember", sharedPremiseModel)
            }
            return fragment
        }
    }
}
