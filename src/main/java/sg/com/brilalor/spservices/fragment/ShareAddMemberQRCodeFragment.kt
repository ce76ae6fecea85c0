/*
 * Lets a user invite a member to share a premise account, taking the member's email either from
 * typed input or from a QR scan, and sends the invite through a view model scoped to the activity.
 * The premise id and address arrive as fragment arguments set by newInstance, and onViewCreated
 * copies them into the view model's sharePremise. Sending opens a confirmation dialog. Its agree
 * choice sets full or limited access and sends the request either through the YCS call or straight
 * to the repository, after clearing the matching earlier result. Outcomes come back as events
 * observed in onViewModelInitialized, which navigate onward, show dialogs or open the scanner.
 * Email validation drives whether the send button is enabled.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.ShareAddMemberBinding
import app.dialog.ShareAccountDialog
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.share.SharePremiseModel
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.ShareAddMember
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.model.ycs.ShareAddMemberYcs
import sg.com.brilalor.spservices.viewmodel.ShareAddMemberQRCodeViewModel

/**
 * Implements the scanner listener so the scanner screen, added on top of this one, can hand its
 * decoded value back here.
 */
class ShareAddMemberQRCodeFragment :
    Hilt_ShareAddMemberQRCodeFragment<ShareAddMemberBinding>(),
    ScanQRHeadlessFragment.Listener {

    override val containerLayoutId: Int
        get() = R.layout.fragment_share_add_member_qrcode

    /**
     * The instance belongs to the activity, so it outlives this fragment and is shared with any
     * fragment of the same activity that asks for this type.
     */
    override val viewModel: ShareAddMemberQRCodeViewModel by activityViewModels()

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        private const val ZERO_INDEX = 0

        /**
         * Both keys must match the ones read back in onViewCreated; the id and address are stored
         * as plain strings.
         */
        fun newInstance(id: String, address: String): ShareAddMemberQRCodeFragment {
            val args: Bundle = Bundle()
            val fragment: ShareAddMemberQRCodeFragment = ShareAddMemberQRCodeFragment()
            args.putString("sg.com.brilalor.spservices.SharePremiseId", id)
            args.putString("sg.com.brilalor.spservices.SharePremiseAddress", address)
            fragment.arguments = args
            return fragment
        }
    }

    override val scrollingView: ViewGroup?
        get() = binding.scrollView

    /**
     * Only the email field is registered for validation, so any other id is ignored.
     */
    override fun onFieldValidated(@IdRes fieldId: Int, valid: Boolean) {
        when (fieldId) {
            R.id.editTextEmailMember -> {
                setFormFieldValid(binding.editTextEmailMember, binding.emailExample, valid)
            }
            else -> Unit
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        binding.buttonSendInvite.isEnabled = isValid
    }

    override fun onResume() {
        super.onResume()
        createFakeToolbarOverlayEffect(R.string.add_member_title)
    }

    /**
     * The view model decides what the scanned value leads to, and the result comes back through
     * the events observed in onViewModelInitialized.
     */
    override fun onQRResult(qrValue: String) {
        viewModel.onQRScanned(qrValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup the input fields.
        setFieldsForValidation(intArrayOf(R.id.editTextEmailMember))
        super.onViewCreated(view, savedInstanceState)
        val arg = arguments

        // Get premise data from arguments
        arg?.let {
            val premiseId: String? = it.getString("sg.com.brilalor.spservices.SharePremiseId")

            // A null or blank id finishes the host activity, but the setup below still runs, with
            // orEmpty turning a null id or address into an empty string.
            if (premiseId.isNullOrBlank()) {
                // This view should kill when premise data is wrong.
                baseActivity?.finish()
            }
            val premiseAddress: String? = it.getString("sg.com.brilalor.spservices.SharePremiseAddress")
            // Stored on the shared view model so the dialog's agree callback and the YCS check can
            // read it later.
            viewModel.sharePremise = SharePremiseModel(
                premiseId.orEmpty(),
                premiseAddress.orEmpty(),
                false
            )

            // Set premise address into premise account textview.
            binding.nameInput.setText(premiseAddress.orEmpty())
        }

        // Perform on Confirm share account.
        binding.buttonSendInvite.setOnClick {
            viewModel.trackCommonGaClick("Add Member - Send Invite", "Send Invite Button")
            baseActivity?.hideKeyboardFromFocus()
            // The dialog takes a cancel callback and an agree callback that receives whether full
            // access was chosen.
            getContextForDialog { context ->
                ShareAccountDialog(context, {
                    viewModel.trackClickEvent("Add Member Confirmation", "Cancel Button")
                }, { fullAccount ->
                    viewModel.trackClickEvent(
                        "Add Member Confirmation",
                        if (fullAccount) "Full Access - Agree Button"
                        else "Limited Access - Agree Button"
                    )

                    // Leaves the agree callback without sending anything when no premise was
                    // stored.
                    val premiseModel: SharePremiseModel = viewModel.sharePremise
                        ?: return@ShareAccountDialog
                    // YCS premises send a billing account number looked up from the premise id;
                    // other premises use the premise id itself as the account number.
                    if (viewModel.isYcsPremise()) {
                        // Cleared before sending so the success observer cannot pick up the result
                        // of an earlier invite.
                        viewModel.ycsMemberResult = null

                        val model = ShareAddMemberYcs(
                            accountNo = viewModel.getYcBillingAccountNo(premiseModel.premiseId),
                            sharedUserEmail = viewModel.memberEmail.value.toString(),
                            sharedUserIamId = "",
                            fullAccess = fullAccount // True for full access , False for limit access
                        )

                        viewModel.addYcsMember(model)

                    } else {
                        viewModel.memberResult = null

                        // Add the member.
                        viewModel.repository.addMember(
                            ShareAddMember(
                                email = viewModel.memberEmail.value.toString(),
                                mobileNo = "",
                                premiseAccountNo = premiseModel.premiseId,
                                fullAccess = fullAccount // True for full access , False for limit access
                            )
                        )
                    }
                }).show()
                viewModel.trackScreenView("Add Member Confirmation Screen", "Profile")
            }
        }

        // Setup the input validation
        val emailInput = binding.editTextEmailMember
        // Each edit goes to EmailTextWatcher along with the view model. Focus changes below report
        // to the same form validator, together with whether this fragment is visible.
        emailInput.addTextChangedListener(EmailTextWatcher(emailInput, viewModel))
        emailInput.setOnFocusChangeListener { _, hasFocus ->
            viewModel.formValidator().onFieldFocusChanged(
                R.id.editTextEmailMember,
                hasFocus,
                isVisible
            )
        }

        // Decorate the guide text
        context?.let {
            // Applies the guide string's font annotations in charcoal grey; skipped when the
            // fragment has no context.
            SpanUtils.setFontAnnotations(
                it, binding.textViewGuide,
                colorRes = R.color.charcoal_grey, stringRes = 2131890833
            )
        }

        // Show the member note in html format
        binding.messageText.apply {
            val tncMessage: String = getString(R.string.note_share_add_member_desc)
            // Legacy mode turns the note's HTML tags into styled spans; no image getter or tag
            // handler is passed.
            val textMessageFormat: Spanned =
                HtmlCompat.fromHtml(tncMessage, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
            text = textMessageFormat
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Set navigation event subscriber
        viewModel.addMemberSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            // Takes the email from the result that matches the premise type, and falls back to the
            // typed email when that result is null.
            val email: String? = if (viewModel.isYcsPremise()) {
                viewModel.ycsMemberResult?.sharedUserEmail
            } else {
                viewModel.memberResult?.maskedEmail
            }
            navigateTo(fragment = ShareAddMemberSuccessFragment.newInstance(memberAddress = email ?: viewModel.memberEmail.value.toString()))
        })

        // Set open qr scan
        viewModel.openQrScanEvent.observe(viewLifecycleOwner, EventObserver { it ->
            // The scanner is put over this screen, which keeps observing the scan's outcome and
            // pops the scanner off the back stack when it comes.
            parentFragmentManager.beginTransaction().add(id, ScanQRHeadlessFragment.newInstance(R.string.qr_code_desc).apply {
                // Registers this screen as the listener so onQRResult gets the scan; the scanner
                // goes into the same container id as this fragment and is pushed onto the back
                // stack.
                listener = this@ShareAddMemberQRCodeFragment
            }).addToBackStack(null).commit()
        })

        // Dismissing the list dialog pops the top back-stack entry, such as the scanner laid over
        // this screen.
        viewModel.showDialogEvent.observe(viewLifecycleOwner, EventObserver { it ->
            baseActivity?.let { activity ->
                activity.showListDialog(it.copy(dismissListener = {
                    popBackStackFragment()
                }))
            }
        })

        // Pops the top entry first, so the action screen is not stacked on top of the scanner.
        viewModel.memberActionEvent.observe(viewLifecycleOwner, EventObserver { streetModel ->
            popBackStackFragment()
            navigateTo(ShareAddMemberActionFragment.newInstance(streetModel))
        })
    }

    private fun popBackStackFragment() {
        // Uses the activity's fragment manager, not parentFragmentManager; with no activity or an
        // empty back stack, nothing is popped.
        val backStackEntryCount: Int = activity?.supportFragmentManager?.backStackEntryCount ?: 0
        if (backStackEntryCount > 0) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun screenViewTrackData(): TrackData? {
        // Reports this screen under the Accounts section for screen-view tracking.
        return TrackScreenViewHelper.buildScreenView("Add Member Screen", "Accounts")
    }

}
