/*
 * Drives a sign-up form: five text fields feed the activity-scoped SignUpViewModel through text
 * watchers and focus listeners, and the validation callbacks from the base class toggle each
 * field's hint and the next button. Optional arguments carry an invitee email, which onCreate
 * reads, and referral metadata, which onViewModelInitialized reads. Together they pre-fill and
 * lock fields and hide the company sign-up option. Tapping next emits the email into the view
 * model, and its next-step event opens the email confirmation screen with the referral metadata. A
 * back press with entered data and referral metadata asks before leaving for home.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.analytics.TrackingEvent
import app.analytics.ScreenRoutes
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSignUpBinding
import app.databinding.ViewModelFactories
import app.event.ContentEvent
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.model.Label
import app.model.BundleData
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.SignUpViewModel
import tracking.Analytics
import app.util.SpanUtils
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible

/**
 * Class represent the sign up page.
 */
@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment<FragmentSignUpBinding>() {

    /**
     * Non-null only when the arguments hold a parcelable under the referral key. It enables the
     * discard dialog on back press, hides company sign-up and is passed on to the confirmation
     * screen.
     */
    private var referralShareMetadata: ReferralShareMetaData? = null
    /**
     * Filled in onCreate from ARG_SHARE_RECEIVER_EMAIL and read later in onViewModelInitialized,
     * so the arguments must already be set when the fragment is created.
     */
    private var shareReceiverEmail: String? = null

    /**
     * The view model comes from the activity's store, so its field values are shared with the host
     * activity rather than tied to this fragment.
     */
    override val viewModel: SignUpViewModel by activityViewModels()
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    @LayoutRes
    override val containerLayoutId = R.layout.fragment_sign_up

    override fun screenViewTrackData(): TrackData =
        TrackScreenViewHelper.buildScreenView("Sign Up Screen", "Accounts")

    override fun doBindings() {
        // Each field gets its own watcher bound to that view, so edits reach the view model field
        // by field.
        binding.editTextEmail.addTextChangedListener(EmailTextWatcher(binding.editTextEmail, viewModel))
        binding.editTextPassword.addTextChangedListener(EmailTextWatcher(binding.editTextPassword, viewModel))
        binding.editTextFullName.addTextChangedListener(EmailTextWatcher(binding.editTextFullName, viewModel))
        binding.editTextMobile.addTextChangedListener(EmailTextWatcher(binding.editTextMobile, viewModel))
        binding.editTextReferralCode.addTextChangedListener(EmailTextWatcher(binding.editTextReferralCode, viewModel))

        // The validator gets the view id, the new focus state and whether the fragment is visible
        // at that moment.
        binding.editTextEmail.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.editTextPassword.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.editTextFullName.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.editTextMobile.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.editTextReferralCode.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }

        binding.buttonSignUpNext.onClick {
            baseActivity?.let { activity ->
                Analytics.track(TAG, TrackingEvent("click", hashMapOf("id" to R.id.buttonSignUpNext.toString())))
                activity.hideKeyboardFromFocus()
                viewModel.submitEvent.emit(viewModel.emailField.value.toString())
                ViewModelFactories.installFactory(viewModel.installEvent)
            }
        }

        binding.buttonSignUpCompany.onClick {
            baseActivity?.let { activity ->
                Analytics.track(TAG, TrackingEvent("click", hashMapOf("id" to R.id.buttonSignUpCompany.toString())))
                activity.hideKeyboardFromFocus()
                // The company sign-up address is looked up from remote config each time the button
                // is tapped, not cached.
                viewModel.navigateToWebView(
                    url = viewModel.appConfigManager.remoteConfig().getUrl("urls_iam_sign_up_company"),
                    titleId = 2131891622
                )
            }
        }

        // Keeps marketingConsentField in step with the checkbox, which the back-press check also
        // reads.
        binding.checkBoxConsent.setOnCheckedChangeListener { _, b ->
            viewModel.marketingConsentField.value = b
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        // The next button stays enabled only while the whole form passes validation.
        binding.buttonSignUpNext.isEnabled = isValid
    }

    override fun onFieldValidated(resId: Int, isValid: Boolean) {
        // Matches the five ids registered in onViewCreated to their input and hint view; any other
        // id is ignored.
        when (resId) {
            R.id.editTextEmail -> setFormFieldValid(binding.editTextEmail, binding.emailExample, isValid)
            R.id.editTextPassword -> setFormFieldValid(binding.editTextPassword, binding.passwordExample, isValid)
            R.id.editTextFullName -> setFormFieldValid(binding.editTextFullName, binding.fullNameExample, isValid)
            R.id.editTextMobile -> setFormFieldValid(binding.editTextMobile, binding.mobileExample, isValid)
            R.id.editTextReferralCode -> setFormFieldValid(
                binding.editTextReferralCode,
                binding.referralCodeExample,
                isValid
            )
            else -> {}
        }
    }

    /**
     * For example, if only the consent box is ticked and referral metadata exists, the dialog
     * shows and true consumes the back press. With no metadata, the base class handles it whatever
     * was typed.
     */
    override fun onInterceptBackPress(): Boolean {
        // any field filled in or consent given counts as unsaved input
        val hasData = viewModel.emailField.value.isNotEmpty() ||
            viewModel.passwordField.value.isNotEmpty() ||
            viewModel.fullNameField.value.isNotEmpty() ||
            viewModel.mobileNumberField.value.isNotEmpty() ||
            viewModel.marketingConsentField.value ||
            !viewModel.referralCodeField.value.isNullOrEmpty()
        return if (hasData && referralShareMetadata != null) {
            showReferralShareDialog()
            true
        } else {
            super.onInterceptBackPress()
        }
    }

    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentSignUpBinding
        get() = FragmentSignUpBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Passing null as the default keeps the field null when the key is missing.
            shareReceiverEmail = requireArguments().getString(ARG_SHARE_RECEIVER_EMAIL, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These ids decide which fields take part in validation and line up with the cases in
        // onFieldValidated.
        setFieldsForValidation(
            ids = intArrayOf(
                binding.editTextEmail.id,
                binding.editTextPassword.id,
                binding.editTextFullName.id,
                binding.editTextMobile.id,
                binding.editTextReferralCode.id
            )
        )

        super.onViewCreated(view, savedInstanceState)
        setTitle(2131891621)
        binding.checkBoxConsent.setVisible(true)

        // When the fragment has no context, the terms link is simply not set up.
        context?.let { context ->
            SpanUtils.setLinkText(
                context,
                binding.textViewTerm,
                text = 2131891210,
                colorRes = R.color.chart_mint,
                clickableSpan = object : SpanUtils.ClickableLinkSpan() {
                    // The terms address is also read from remote config at click time.
                    override fun onClick(view: View) {
                        viewModel.navigateToWebView(
                            url = viewModel.appConfigManager.remoteConfig().getUrl("tnc_url"),
                            titleId = 2131891626
                        )
                    }
                }
            )
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Uses the same key that newInstance writes.
        referralShareMetadata = arguments?.getParcelable("sg.com.brilalor.spservices.ReferralShareMetadata")
        // handle navigation event
        viewModel.nextStepEvent.observe(this@SignUpFragment, EventObserver {
            // The confirmation screen gets the same referral metadata, which may be null.
            navigateTo(SignUpEmailConfirmFragment.newInstance(referralShareMetadata), ActivityTransition.SLIDE_UP_DOWN)
        })

        // handle receivingReferralCode
        viewModel.referralShareEvent.observe(viewLifecycleOwner, EventObserver { it ->
            // set state of referral code
            binding.editTextReferralCode.isEnabled = false
            // The referral code field is locked and filled from the event. The referrer's name
            // appears in the hint only when it is present and not empty.
            binding.editTextReferralCode.setText(it.referralCode)
            it.name?.let { name ->
                if (name.isNotEmpty()) {
                    binding.referralCodeExample.setVisible(true)
                    binding.referralCodeExample.text = this@SignUpFragment.getString(2131886895, it.name)
                    // Resources.getColor without a theme resolves the colour from the resources
                    // alone.
                    binding.referralCodeExample.setTextColor(resources.getColor(R.color.pepper))
                }
            }
        })
        viewModel.shareEmailEvent.observe(viewLifecycleOwner, EventObserver { it ->
            // set state of email
            binding.editTextEmail.setText(shareReceiverEmail)
            binding.editTextEmail.isEnabled = false
            binding.emailExample.setVisible(true)
            binding.emailExample.text = this@SignUpFragment.getString(2131890824)
            binding.emailExample.setTextColor(resources.getColor(R.color.gunmetal))

            // An empty value leaves focus on the email field so it can be typed. Otherwise focus
            // moves on to the password field.
            if (it.isEmpty()) {
                binding.editTextEmail.requestFocus()
            } else {
                binding.editTextPassword.requestFocus()
            }
        })
        // Inside apply the receiver is the nullable email, so isNullOrEmpty checks it. For
        // example, a null email and null metadata show the company option, while either value
        // hides it.
        shareReceiverEmail.apply {
            if (!isNullOrEmpty() || referralShareMetadata != null) {
                // hide button sign up company if sign up for referral
                binding.containerDivider.setVisible(false)
                binding.buttonSignUpCompany.setVisible(false)
            } else {
                // show button sign up company for new user
                binding.containerDivider.setVisible(true)
                binding.buttonSignUpCompany.setVisible(true)
            }
        }
        referralShareMetadata?.run {
            // Only a non-empty code is pushed into the view model, and the whole metadata object
            // is emitted with it.
            if (!referralCode.isNullOrEmpty()) {
                viewModel.referralCodeField.value = referralCode
                viewModel.referralCodeEvent.emit(ContentEvent(this))
            }
        }
        // A non-empty invitee email is copied into emailField and also posted to inviteeEvent.
        if (shareReceiverEmail.isNullOrEmpty().not()) {
            shareReceiverEmail?.let { email ->
                viewModel.emailField.value = email
                StringLiveDataHelper.postStringEvent(email, viewModel.inviteeEvent)
            }
        }
    }

    /**
     * The positive action sends the activity to the home route with a fixed BundleData. The
     * negative button is given only its label, with no action of its own.
     */
    private fun showReferralShareDialog() {
        showDialog(
            title = getString(2131886853),
            message = getString(R.string.changes_will_not_saved),
            icon = R.drawable.ic_alert,
            positiveText = getString(R.string.confirm),
            onPositive = {
                baseActivity?.navigateTo(
                    Label(
                        ScreenRoutes.HOME,
                        BundleData(0 or 4 or 8, 0, false, false, 0, -1, -1, -1, -1, null, null, null, null)
                    )
                )
            },
            negativeText = getString(2131886340)
        )
    }

    companion object {

        /**
         * Tag used for analytics click events.
         */
        private const val TAG = "SignUpFragment"
        /**
         * Bundle key for the invitee email, shared by newInstance and onCreate.
         */
        private const val ARG_SHARE_RECEIVER_EMAIL = "arg_share_receiver_email"

        /**
         * Returns an instance of [SignUpFragment] to navigate to.
         */
        fun newInstance(): SignUpFragment = SignUpFragment()

        /**
         * @return A new instance of fragment [SignUpFragment] with a bundle containing the
         * given [String] and [ReferralShareMetaData]
         * @param email the email address of user
         * @param referralCodeMetadata the [ReferralShareMetaData] containing referralCode data
         */
        fun newInstance(email: String? = null, referralCodeMetadata: ReferralShareMetaData? = null) =
            SignUpFragment().apply {
                // Both keys are always written even when their values are null, so arguments are
                // never null for this overload.
                arguments = Bundle().apply {
                    putString(ARG_SHARE_RECEIVER_EMAIL, email)
                    putParcelable("sg.com.brilalor.spservices.ReferralShareMetadata", referralCodeMetadata)
                }
            }
    }
}
