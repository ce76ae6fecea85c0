/*
 * Shows the members of a shared premise with their access level, lets the user change or remove
 * each member's access, and saves the result after a confirmation dialog. The premise model
 * arrives in the fragment arguments and is read in onCreate. onStart turns its members into list
 * rows held in the view model's pendingItems, keeps a copy in memberAccessItems, and publishes the
 * rows to memberRows. On confirm, rows are split into removals and changes and sent to one of two
 * view-model update calls; a later message event returns a refresh result and pops the back stack.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.adapter.MemberAccessRowItem
import app.databinding.ManageMemberAccessBinding
import app.event.EventObserver
import app.util.ViewUtils.onClick
import text.html.HtmlConverter
import memberaccess.MemberAccessChangeHandler
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.SharedPremiseModel
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.utility.AccessType
import sg.com.brilalor.spservices.model.utility.MemberAccessDetails
import sg.com.brilalor.spservices.model.utility.MemberAccessItem
import sg.com.brilalor.spservices.model.utility.MemberViewType
import sg.com.brilalor.spservices.viewmodel.ManageMemberAccessViewModel
import sg.com.brilalor.spservices.widget.Priority

class ManageMembersAccessFragment : Hilt_ManageMembersAccessFragment<ManageMemberAccessBinding>() {

    companion object {

        const val ARG_PREMISE_MODEL = "arg_premise_id"

        /**
         * Stores the model, which may be null, under ARG_PREMISE_MODEL; onCreate reads it back
         * from the same key.
         */
        fun newInstance(model: SharedPremiseModel?): ManageMembersAccessFragment {
            val fragment = ManageMembersAccessFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_PREMISE_MODEL, model)
            }
            return fragment
        }
    }

    /**
     * Stays null when the arguments hold no model, in which case onStart builds no rows and the
     * save paths pass null-derived ids.
     */
    private var selectedPremiseModel: SharedPremiseModel? = null
    override val viewModel: ManageMemberAccessViewModel by viewModels()

    override val containerLayoutId: Int
        get() = R.layout.fragment_manage_member_access

    override val scrollingView: ViewGroup
        get() = binding.scrollView

    /**
     * The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedPremiseModel = arguments?.getParcelable(ARG_PREMISE_MODEL)
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(2131889974)
    }

    /**
     * Rebuilds the rows on every start, so clearing pendingItems first keeps earlier rows from
     * piling up; any unsaved edits are replaced by the premise model's current state.
     */
    override fun onStart() {
        super.onStart()
        selectedPremiseModel?.let { premiseModel ->
            val members = premiseModel.members
            // Handed to every detail row's change handler so the save button is re-evaluated after
            // each access change.
            val onAccessChanged = ::updateSaveButton
            viewModel.pendingItems.clear()
            // The row index is formatted into four strings per member, so each row gets its own
            // distinct text; the display name falls back to name when empty.
            val memberAccessDetails = members.mapIndexed { index, member ->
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
            // Two members give three items (a header and two detail rows); no members gives a
            // single EMPTY item and no header.
            if (memberAccessDetails.isEmpty()) {
                viewModel.pendingItems.add(MemberAccessItem(MemberViewType.EMPTY))
            } else {
                viewModel.pendingItems.add(MemberAccessItem(MemberViewType.MEMBER_ACCESS_HEADER))
                viewModel.pendingItems.addAll(memberAccessDetails.map { details ->
                    MemberAccessItem(
                        MemberViewType.MEMBER_ACCESS_DETAIL,
                        details,
                        MemberAccessChangeHandler(viewModel, details, onAccessChanged)
                    )
                })
            }
            // Snapshot of the initial state, used to detect changes
            viewModel.memberAccessItems = viewModel.pendingItems.toList()
            // Each pending item is wrapped one-to-one in a row item for the list.
            viewModel.memberRows.value =
                viewModel.pendingItems.map { item -> MemberAccessRowItem(item) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment has no context, the header text is set to null.
        binding.headerText.text =
            context?.let { HtmlConverter.convertHtml(getString(R.string.member_access_subheader), it, null) }

        binding.leftButton.onClick {
            viewModel.trackClickEvent("Manage Members Access", "Cancel Button")
            baseActivity?.onBackPressed()
        }

        binding.rightButton.onClick {
            viewModel.trackClickEvent("Manage Members Access", "Save Button")
            viewModel.trackScreenView("Manage Members Access Confirmation Screen", "Profile")
            baseActivity?.let {
                // Nothing is saved until the dialog's confirm action runs; its cancel action only
                // records a click.
                showDialog(
                    getString(R.string.profile_add_member_done),
                    getString(R.string.data_usage_confirmation_msg),
                    R.drawable.ic_success_with_tick,
                    getString(R.string.communication_confirm_button),
                    {
                        viewModel.trackClickEvent("Manage Members Access Confirmation", "Confirm Button")
                        val model = selectedPremiseModel
                        // Split member rows into removed members and members that stay
                        val (removedItems, remainingItems) = viewModel.pendingItems
                            .filter { item -> item.type == MemberViewType.MEMBER_ACCESS_DETAIL }
                            .partition { item -> item.data?.accessType == AccessType.REMOVE }
                        // Removed rows whose data or invitation id is null are dropped and produce
                        // no id.
                        val removedInvitationIds = removedItems.mapNotNull { item -> item.data?.invitationId }
                        // A remaining row counts as changed when the snapshot taken in onStart
                        // does not contain it, so this relies on MemberAccessItem equality;
                        // unchanged rows are left out of the update.
                        val changedItems = remainingItems.filter { item ->
                            !viewModel.memberAccessItems.orEmpty().contains(item)
                        }
                        // The toggle picks the update call: one keyed by the premise's account
                        // number, the other by its id with removed invitation ids passed last.
                        if (viewModel.vmInjectionWrapper.featureToggleManager.isAccountBasedSharingEnabled()) {
                            viewModel.onMain {
                                viewModel.updateMembersAccessByAccountNo(changedItems, removedInvitationIds, model?.accountNo)
                            }
                        } else {
                            viewModel.onMain {
                                viewModel.updateMembersAccess(changedItems, model?.id.orEmpty(), removedInvitationIds)
                            }
                        }
                    },
                    getString(R.string.cancel_button),
                    {
                        viewModel.trackClickEvent("Manage Members Access Confirmation", "Cancel Button")
                    },
                    cancelable = true
                )
            }
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Each message event reports back to the caller with a refresh flag under the request key,
        // then leaves this screen.
        viewModel.messageEventLiveData.observe(this, EventObserver {
            val fragmentResult = Bundle().apply {
                putBoolean("arg_is_refresh", true)
            }
            setFragmentResult("manage_member_access_request_key", fragmentResult)
            activity?.supportFragmentManager?.popBackStack()
        })
    }

    override fun screenViewTrackData(): TrackData {
        return TrackScreenViewHelper.buildScreenView("Manage Members Access Screen", "Profile")
    }

    /**
     * Enabled only when pendingItems holds some item absent from the snapshot; if every pending
     * item matches the snapshot, the button is disabled.
     */
    private fun updateSaveButton() {
        binding.rightButton.isEnabled =
            !viewModel.memberAccessItems.orEmpty().containsAll(viewModel.pendingItems)
    }
}
