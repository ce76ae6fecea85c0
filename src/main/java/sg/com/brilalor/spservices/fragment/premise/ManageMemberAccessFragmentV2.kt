/*
 * Lets the user review the members who share a premise, change each member's access or mark
 * members for removal, and save the result. The premise arrives as a parcelable argument, is read
 * in onCreate, and is turned into header, member or empty rows during composition. The first built
 * rows are stored in the view model as the baseline, and later edits go to the view model's
 * working list through each row's callback. Save opens a confirmation dialog that sends only the
 * removed and changed rows. When the view model's message event fires, the fragment returns a
 * refresh result and goes back.
 */
package sg.com.brilalor.spservices.fragment.premise

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import app.ui.components.Button
import app.ui.components.ButtonStyle
import app.ui.components.spannedText
import app.ui.memberaccess.emptyCompose
import app.ui.memberaccess.memberAccessHeaderComposable
import app.ui.memberaccess.memberAccessRowComposable
import text.html.HtmlConverter
import ui.theme.LocalSpColors
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.TrackScreenViewHelper.buildScreenView
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.utility.MemberViewType
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModelV2
import sg.com.brilalor.spservices.widget.Priority

/**
 * Fragment to add or remove members and update their access rights.
 */
@AndroidEntryPoint
class ManageMemberAccessFragmentV2 : Hilt_ManageMemberAccessFragmentV2() {

    /**
     * Set once in onCreate from the arguments; it stays null when no premise was passed, and then
     * ContainerContent builds no rows.
     */
    private var selectedPremiseModel: SharedPremiseModel? = null

    /**
     * The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
     * The premise is read in onCreate.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        // Returns the inherited extras unchanged.
        return super.defaultViewModelCreationExtras
    }

    /**
     * Created lazily on first access and scoped to this fragment.
     */
    override val viewModel: ManageMemberAccessViewModelV2 by viewModels()

    /**
     * Posts the refresh flag under the request key before going back, so the screen listening for
     * that key gets the flag once it is started again. Cancel passes false and a view model
     * message event passes true.
     */
    private fun backUtilityAccountDetails(refreshNeeded: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("arg_is_refresh", refreshNeeded)
        setFragmentResult("manage_member_access_request_key", bundle)
        baseActivity?.onBackPressed()
    }

    /**
     * Nothing is saved until the user confirms. Cancel only logs a click event.
     */
    private fun showConfirmDialog() {
        showDialog(
            title = getString(R.string.added_member_confirm_dialog_title),
            message = getString(R.string.added_member_confirm_dialog_body),
            icon = R.drawable.ic_success_with_tick,
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            onPositive = {
                viewModel.trackClickEvent("Manage Members Access Confirmation", "Confirm Button")
                val viewModel = viewModel
                val model = selectedPremiseModel
                // Split the member rows into removed ones and the rest
                val (removedItems, remainingItems) = viewModel.memberAccessItems
                    .filter { it.type == MemberViewType.MEMBER_ACCESS_DETAIL }
                    .partition { it.data?.accessType == AccessType.REMOVE }
                val removedInvitationIds = removedItems.mapNotNull { it.data?.invitationId }
                // Only rows that differ from the initially loaded ones are sent
                val changedItems = remainingItems.filter { item ->
                    val originalItems = viewModel.originalMemberAccessItems
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property originalMemberAccessItems has not been initialized"
                        )
                    // The view model's diff logic depends on this check. Example: take a header
                    // plus rows A, B and C, where A is set to REMOVE, B's access is edited and C
                    // is untouched. The header is filtered out, and partition gives removed [A]
                    // and remaining [B, C]. If B no longer equals any stored original under
                    // equals, changedItems is [B], and A's invitation id is the only one sent for
                    // removal. Rows whose invitationId is null are dropped from the removed ids.
                    !originalItems.contains(item)
                }
                if (viewModel.vmInjectionWrapper.featureToggleManager.isAccountBasedSharingEnabled()) {
                    val accountNo = model?.accountNo
                    viewModel.onMain {
                        viewModel.updateMembersAccessByAccountNo(changedItems, removedInvitationIds, accountNo)
                    }
                } else {
                    val premiseId = model?.id ?: ""
                    viewModel.onMain {
                        viewModel.updateMembersAccess(changedItems, premiseId, removedInvitationIds)
                    }
                }
            },
            onNegative = {
                viewModel.trackClickEvent("Manage Members Access Confirmation", "Cancel Button")
            },
            cancelable = true
        )
    }

    @Composable
    override fun ContainerContent() {
        val canUserSave = remember { mutableStateOf(false) }
        selectedPremiseModel?.let { premise ->
            val viewModel = viewModel
            // Runs after every row edit. It recomputes whether Save is allowed and publishes a new
            // copy of the working list, so the new value is a different list instance.
            val onAccessChanged = {
                canUserSave.value = viewModel.canSave()
                viewModel.memberAccessItemsState.value = viewModel.memberAccessItems.toList()
            }
            val accessItems = ArrayList<MemberAccessItem>()
            // One detail row per member, in premise order. The name falls back to member.name when
            // displayName is empty, fullAccess maps to FULL and anything else to LIMITED. The four
            // extra strings are formatted with the member's position, for example 0 for the first
            // member.
            val memberDetails = premise.members.mapIndexed { index, member ->
                MemberAccessDetails(
                    member.iamId,
                    member.displayName.ifEmpty { member.name },
                    member.initials,
                    member.iconColor,
                    if (member.fullAccess) AccessType.FULL else AccessType.LIMITED,
                    member.invitationId,
                    viewModel.stringProvider.getStringFormatted(2131891363, index),
                    viewModel.stringProvider.getStringFormatted(2131891360, index),
                    viewModel.stringProvider.getStringFormatted(2131891367, index),
                    viewModel.stringProvider.getStringFormatted(2131891362, index)
                )
            }
            if (memberDetails.isEmpty()) {
                accessItems.add(MemberAccessItem(MemberViewType.EMPTY))
            } else {
                accessItems.add(MemberAccessItem(MemberViewType.MEMBER_ACCESS_HEADER))
                // Each row carries a callback that forwards the row and its new access type to the
                // view model and then refreshes the Save state.
                accessItems.addAll(memberDetails.map { details ->
                    MemberAccessItem(MemberViewType.MEMBER_ACCESS_DETAIL, details) { changedItem, accessType ->
                        viewModel.updateMemberAccessItem(changedItem, accessType)
                        // Save is re-enabled or disabled, and the rows shown again, as soon as any row's access changes.
                        onAccessChanged()
                    }
                })
            }
            // Keep the first loaded state to detect changes later
            if (viewModel.originalMemberAccessItems == null) {
                // This runs only while no baseline exists. Later compositions rebuild accessItems
                // but discard it, so the user's edits in the working list are kept.
                viewModel.originalMemberAccessItems = accessItems.toList()
                // Clearing before adding ensures the working list starts as exactly the baseline
                // rows.
                viewModel.memberAccessItems.clear()
                viewModel.memberAccessItems.addAll(accessItems)
            }
            // The shown list is the view model's list with the edits made so far; it is published
            // again on every composition, and equal lists leave the observed state unchanged.
            viewModel.memberAccessItemsState.value = viewModel.memberAccessItems.toList()
        }
        // Stays null until the LiveData holds a value; until then no member rows are emitted.
        val selectedState by viewModel.memberAccessItemsStateLiveData.observeAsState()
        canUserSave.value = viewModel.canSave()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalSpColors.current.background)
        ) {
            // With weight 1f the list takes all height left over by the bottom button column, so
            // Save and Cancel stay visible while the rows scroll.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .background(LocalSpColors.current.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first list item is the description text and a divider, scrolling with the
                // rows.
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.activity_horizontal_margin),
                                end = dimensionResource(R.dimen.activity_horizontal_margin)
                            )
                    ) {
                        // The description string is parsed as HTML into styled text and drawn in
                        // the charcoal colour resolved against a fresh theme.
                        spannedText(
                            HtmlConverter.convertHtml(
                                getString(R.string.new_manage_member_access_desc),
                                LocalContext.current,
                                null
                            ),
                            Modifier.fillMaxWidth(),
                            ResourcesCompat.getColor(resources, R.color.charcoal, resources.newTheme())
                        )
                        Divider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(R.dimen.spacing_large),
                                    bottom = dimensionResource(R.dimen.space)
                                )
                                .height(1.dp),
                            color = LocalSpColors.current.divider
                        )
                    }
                }
                // Each row is drawn by its type; header and detail rows have their own
                // composables.
                selectedState?.let { list ->
                    items(list) { item ->
                        when (item.type) {
                            MemberViewType.MEMBER_ACCESS_HEADER -> {
                                memberAccessHeaderComposable()
                            }

                            MemberViewType.MEMBER_ACCESS_DETAIL -> {
                                memberAccessRowComposable(item)
                            }

                            else -> {
                                // Covers EMPTY and any other type.
                                emptyCompose()
                            }
                        }
                    }
                }
                // Bottom spacing so the last row is not flush against the button area.
                item {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.vertical_spacing_small))
                        .height(1.dp),
                    color = LocalSpColors.current.divider
                )

                // Enabled only while canSave() is true, and shown with the grey style when
                // disabled. Clicking it shows the confirmation dialog rather than saving directly.
                Button(
                    text = getString(R.string.text_save),
                    onClick = {
                        showConfirmDialog()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            top = dimensionResource(R.dimen.activity_vertical_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    enabled = canUserSave.value,
                    style = if (canUserSave.value) ButtonStyle.DEFAULT_BUTTON else ButtonStyle.GREY_BUTTON
                )

                // Leaves without saving and asks the caller not to refresh.
                Button(
                    text = getString(R.string.cancel),
                    onClick = {
                        backUtilityAccountDetails(false)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            top = dimensionResource(R.dimen.activity_vertical_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin),
                            bottom = dimensionResource(R.dimen.activity_vertical_margin)
                        ),
                    style = ButtonStyle.BORDER_BUTTON
                )
            }
        }
    }

    companion object {

        /**
         * Creates a new instance of the fragment.
         * @param selectedPremise the SelectedPremiseModel where shared premise model is an optional parameter
         */
        fun newInstance(selectedPremise: SharedPremiseModel?): ManageMemberAccessFragmentV2 =
            ManageMemberAccessFragmentV2().apply {
                // The whole premise model, possibly null, is stored under the key
                // "arg_premise_id", which onCreate reads back.
                arguments = bundleOf(
                    "arg_premise_id" to selectedPremise
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the typed getParcelable overload is used, and the deprecated untyped
        // one below it. Either way a missing argument gives null.
        selectedPremiseModel = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("arg_premise_id")
        } else {
            arguments?.getParcelable("arg_premise_id", SharedPremiseModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title overlay is applied again after returning to this
        // screen.
        createFakeToolbarOverlayEffect(R.string.new_manage_access_title)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Any message event from the view model is treated as the end of a save, so the fragment
        // returns with refresh set to true. The fragment is the lifecycle owner.
        viewModel.messageEventLiveData.observe(this, EventObserver {
            backUtilityAccountDetails(true)
        })
    }

    /**
     * Reports this screen under its screen name and the "Profile" group for tracking.
     */
    override fun screenViewTrackData(): TrackData {
        return buildScreenView(
            "Manage Members Access Screen",
            "Profile"
        )
    }
}
