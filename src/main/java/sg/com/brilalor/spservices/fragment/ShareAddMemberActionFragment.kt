/*
 * Shows a share member's display name and, when the primary card is tapped, either shows a
 * blocking dialog or sends the user on to pick a premise for the new member. The member data
 * arrives as a parcelable argument set by newInstance. If the argument is missing, the fragment
 * leaves the screen instead of showing it. The click handler does not show dialogs or navigate
 * itself: it writes events into the activity-scoped view model, and the observers registered in
 * onViewModelInitialized show the dialog or open the premise selection screen.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PaymentCardsBinding
import dialog.DialogConfig
import app.event.ContentEvent
import app.event.EventObserver
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.hasUportalScope
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel
import app.share.SharePremiseInformationModel
import app.share.SharePremiseModel

/**
 * ShareAddMemberActionFragment: Entry point to add share members via QR codes.
 */
@AndroidEntryPoint
class ShareAddMemberActionFragment : Hilt_ShareAddMemberActionFragment<PaymentCardsBinding>() {

    override val containerLayoutId: Int
        get() = R.layout.fragment_share_add_member_action

    /**
     * Activity-scoped view model.
     */
    override val viewModel: ShareAddMemberQRCodeViewModel by activityViewModels()

    /**
     * Supplies no creation extras instead of the fragment's defaults when view models are created.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Premise sharing data passed in through the fragment arguments.
     */
    private lateinit var shareModel: SharePremiseInformationModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateActionBarStyle(titleRes = R.string.payments_cards_action_bar)

        // Get data from parcel arguments and display it, otherwise leave the screen:
        arguments?.getParcelable<SharePremiseInformationModel>(ARG_PREMISE_SHARING)?.let {
            shareModel = it
            binding.textPrimary.text = it.shareMemberModel.displayName
        } ?: run {
            // takeIf yields null when the back stack is empty, so nothing is popped when this
            // fragment is the only entry.
            activity?.supportFragmentManager
                ?.takeIf { it.backStackEntryCount > 0 }
                ?.popBackStack()
        }

        binding.cardPrimary.setOnClick {
            // Track the add member click:
            viewModel.trackClickEvent(
                "Scanned QR Code",
                "Premise Sharing: Add Member Button"
            )

            shareModel.let { premiseSharing ->
                val uPortalUser = viewModel.userManager.user.value?.takeIf {
                    it.hasUportalScope()
                }
                when {
                    uPortalUser == null -> {
                        // Scenario: User without uPortal scope.
                        viewModel.mutableShowDialogEvent.value = ContentEvent(
                            DialogConfig(
                                R.drawable.fail_2_240_px,
                                viewModel.resources.getString(2131890255),
                                viewModel.resources.getString(2131890489),
                                viewModel.resources.getString(2131886147),
                                positiveAction = { viewModel.onUportalAccessDialogConfirmed() }
                            )
                        )
                    }
                    // The when branches are checked in order, so this premise check only runs for
                    // a user with uPortal scope.
                    viewModel.getUPortalPremisesFromDb(viewModel.premiseRepository).isEmpty() -> {
                        // Scenario: No premises available.
                        viewModel.mutableShowDialogEvent.value = ContentEvent(
                            DialogConfig(
                                R.drawable.fail_2_240_px,
                                viewModel.resources.getString(2131890255),
                                viewModel.resources.getString(2131890486),
                                viewModel.resources.getString(2131890245)
                            )
                        )
                    }
                    else -> {
                        // Scenario: Build the premise list and mark the selected premise.
                        val sharePremiseList = viewModel
                            .getUPortalPremisesFromDb(viewModel.premiseRepository)
                            .map {
                                // Selection comes from the first premise in the sharing model when
                                // one exists, and otherwise from the view model's premiseId. For
                                // example, with no shared premises, viewModel.premiseId P2 and
                                // stored premises P1 and P2, only P2 is selected.
                                val sharePremiseModel = SharePremiseModel(
                                    it.premiseId,
                                    it.premiseAddress,
                                    premiseSharing.premises.firstOrNull()?.let { sharePremise ->
                                        sharePremise.premiseId == it.premiseId
                                    } ?: (viewModel.premiseId == it.premiseId)
                                )
                                sharePremiseModel
                            }
                            .let {
                                // Scenario: First element is selected when none is selected.
                                if (!it.any { premise -> premise.isSelected }) {
                                    // Ensures something is preselected. For example, stored
                                    // premises P1 and P2 with no match become P1 selected and P2
                                    // not, while a list with any match is returned unchanged.
                                    it.mapIndexed { index, sharePremise ->
                                        when (index) {
                                            0 -> sharePremise.copy(isSelected = true)
                                            else -> sharePremise
                                        }
                                    }
                                } else {
                                    it
                                }
                            }
                        // The copied model carries the rebuilt premise list. The observer on
                        // updateSelectPremiseEvent turns it into navigation.
                        viewModel.mutableSelectPremiseEvent.value = ContentEvent(
                            shareModel.copy(premises = sharePremiseList)
                        )
                    }
                }
            }
        }
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Dialog configs set in the click handler are shown through the base activity. Nothing is
        // shown when baseActivity is null.
        viewModel.updateShowDialogEvent.observe(viewLifecycleOwner, EventObserver { it ->
            baseActivity?.showListDialog(it)
        })

        // Navigate to the premise selection.
        viewModel.updateSelectPremiseEvent.observe(viewLifecycleOwner, EventObserver { it ->
            navigateTo(ShareAddMemberSelectPremiseFragment.newInstance(it))
        })
    }

    companion object {
        /**
         * Key shared by newInstance, which writes the model, and onViewCreated, which reads it
         * back.
         */
        private const val ARG_PREMISE_SHARING = "arg_premise_sharing"

        /**
         * Returns a new instance of [ShareAddMemberActionFragment] containing the given premise sharing data.
         *
         * @param sharePremiseInformationModel The [SharePremiseInformationModel] data to be stored.
         */
        fun newInstance(
            sharePremiseInformationModel: SharePremiseInformationModel
        ) = ShareAddMemberActionFragment().apply {
            // The model is stored in the arguments bundle so onViewCreated can read it back under
            // the same key.
            arguments = Bundle().apply {
                putParcelable(ARG_PREMISE_SHARING, sharePremiseInformationModel)
            }
        }
    }
}
