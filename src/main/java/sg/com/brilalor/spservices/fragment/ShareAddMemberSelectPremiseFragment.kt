/*
 * Shows the premises handed in by the caller, lets the user pick one, and on confirm opens a
 * sharing dialog whose answer sets full or limited access for the new member. The premise data
 * arrives as a parcelable argument written by newInstance and is kept in a field read by both the
 * confirm handler and the success observer. The view model belongs to the host activity, so the
 * list, pending members and events outlive this fragment. Confirm sends either a YCS request
 * through a coroutine or a plain request through the repository; a later success event opens the
 * success screen with the member's masked e-mail.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.coroutines.AddMemberYcsCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ShareAddMemberQrBinding
import app.dialog.ShareAccountDialog
import app.event.EventObserver
import dialog.DialogConfig
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel
import app.share.SharePremiseInformationModel
import app.ui.VerticalSpacingItemDecoration
import app.util.ViewUtils.onClick

@AndroidEntryPoint
class ShareAddMemberSelectPremiseFragment : Hilt_ShareAddMemberSelectPremiseFragment<ShareAddMemberQrBinding>() {

    /**
     * Set only from the fragment arguments in onViewCreated; while it is null, the confirm and
     * success handlers do nothing.
     */
    private var sharePremiseInformation: SharePremiseInformationModel? = null

    /**
     * activityViewModels scopes the view model to the host activity, so its state is shared with
     * other fragments of that activity.
     */
    override val viewModel: ShareAddMemberQRCodeViewModel by activityViewModels()

    override val containerLayoutId: Int = R.layout.fragment_share_add_member_premise

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override val scrollingView: ViewGroup get() = binding.scrollContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = R.string.member_code)
        val premiseInformation = arguments?.getParcelable<SharePremiseInformationModel>(ARG_PREMISE_SHARING_DATA)
        if (premiseInformation != null) {
            sharePremiseInformation = premiseInformation
            viewModel.loadPremises(premiseInformation.premises)
        } else {
            // Without premise data there is nothing to select, so the host activity is closed; the
            // rest of onViewCreated still runs.
            baseActivity?.finish()
        }
        binding.memberList.addItemDecoration(VerticalSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.space)))

        binding.confirmButton.onClick {
            sharePremiseInformation?.let { sharePremiseInformation ->
                viewModel.trackClickEvent("Add Member Selected Premise", "Confirm Button")
                this@ShareAddMemberSelectPremiseFragment.getContextForDialog {
                    ShareAccountDialog(it,
                        {
                            viewModel.trackClickEvent("Add Member Confirmation", "Cancel Button")
                        },
                        { hasAgreed ->
                            if (hasAgreed) {
                                viewModel.trackClickEvent("Add Member Confirmation", "Full Access - Agree Button")
                            } else {
                                viewModel.trackClickEvent("Add Member Confirmation", "Limited Access - Agree Button")
                            }
                            // Only the first selected item is used; if none is selected, the
                            // dialog answer is tracked but no request is built or sent.
                            viewModel.listItems.value?.firstOrNull { it.model.isSelected }?.let {
                                val shareMemberModel = sharePremiseInformation.shareMemberModel
                                // For YCS the premise id goes through toYcsPremise before it
                                // becomes the account number, and hasAgreed maps straight to
                                // fullAccess, for example true gives full access.
                                if (viewModel.isYcs()) {
                                    viewModel.pendingYcsMember = ShareAddMemberYcs(
                                        accountNo = viewModel.toYcsPremise(it.model.premiseId),
                                        sharedUserEmail = shareMemberModel.maskedEmail,
                                        sharedUserIamId = shareMemberModel.iamId,
                                        fullAccess = hasAgreed
                                    )
                                    // The request itself is sent without the masked e-mail
                                    val shareAddMemberYcs = viewModel.pendingYcsMember?.copy(sharedUserEmail = "") ?: return@let
                                    viewModel.onMain(block = AddMemberYcsCoroutine(viewModel, shareAddMemberYcs, true, null))
                                } else {
                                    // The pending member keeps the masked e-mail on the view
                                    // model, while the repository receives a separate object with
                                    // an empty e-mail, mirroring the YCS branch.
                                    viewModel.pendingMember = ShareAddMember(
                                        premiseAccountNo = it.model.premiseId,
                                        email = shareMemberModel.maskedEmail,
                                        fullAccess = hasAgreed,
                                        memberIamId = shareMemberModel?.iamId
                                    )
                                    viewModel.repository.addMember(ShareAddMember(
                                            premiseAccountNo = it.model.premiseId,
                                            email = "",
                                            fullAccess = hasAgreed,
                                            memberIamId = shareMemberModel?.iamId))
                                }
                            }
                        }).show()
                    // Tracked right after the dialog is shown, inside the dialog-context callback,
                    // so it fires only when a context was available.
                    viewModel.trackScreenView("Add Member Confirmation Screen", "Profile")
                }
            }
        }

        binding.cancelButton.onClick {
            viewModel.trackClickEvent("Add Member Selected Premise", "Cancel Button")
            // Closes the host activity, not just this fragment.
            baseActivity?.finish()
        }

        // The note string is parsed as HTML so its markup renders as styled text.
        binding.memberNoteText.text = getString(R.string.note_share_add_member_desc).parseAsHtml()
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observers use viewLifecycleOwner, so they stop receiving events once this fragment's
        // view is destroyed.
        viewModel.showListDialogEvent.observe(viewLifecycleOwner, EventObserver<DialogConfig> { data ->
            baseActivity?.showListDialog(data)
        })

        // Navigation needs both the stored premise data and a non-null masked e-mail; otherwise
        // nothing happens on success.
        viewModel.addMemberSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            sharePremiseInformation?.let {
                val email = it.shareMemberModel?.maskedEmail
                if (email != null) {
                    navigateTo(ShareAddMemberSuccessFragment.newInstance(email))
                }
            }
        })
    }

    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Add Member Selected Premise Screen", "Profile")

    companion object {
        private const val ARG_PREMISE_SHARING_DATA = "arg_premise_sharing_data"

        // The model goes into the Bundle as a Parcelable and is read back under the same key in
        // onViewCreated.
        fun newInstance(sharePremiseInformationModel: SharePremiseInformationModel): ShareAddMemberSelectPremiseFragment {
            return ShareAddMemberSelectPremiseFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PREMISE_SHARING_DATA, sharePremiseInformationModel)
                }
            }
        }
    }
}
