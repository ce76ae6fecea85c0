/*
 * Runs the e-mail and password sign-in screen and routes each outcome. Typing in either field goes
 * to the view model's formValidator, whose verdicts come back through onFieldValidated and
 * onFormValidated to show the e-mail error and enable the login button. A click copies both fields
 * into the view model and runs LoginAction. Results arrive as one-shot events observed for the
 * view's lifetime: success finishes the activity, errors become dialogs chosen by type, and MFA
 * events open the enrol or OTP screen. The helper and the view binding exist only between
 * onViewCreated and onDestroyView, and the arguments bundle from newInstance holds every launch
 * option.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.auth.ChallengeResult
import app.databinding.LoginFragmentBinding
import app.event.EventObserver
import app.ui.BaseSpDialog
import butterknife.Unbinder
import com.auth0.android.result.Credentials
import javax.inject.Inject
import javax.inject.Named
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.auth.ForgotPasswordOrEmailFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaAuthenticationFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaOtpFragment
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.LoginViewModel

/**
 * The log-in form (LoginActivity): e-mail and password signed in through Auth0LoginHelper, sign up,
 * forgot e-mail or password; on success the app's main screen opens (or the caller gets
 * RESULT_OK), on mfa_required the second factor's screens follow.
 */
class LoginFragment : Hilt_LoginFragment<LoginFragmentBinding>() {

    /**
     * Scoped to this fragment. It holds the token scope, the typed credentials, the form validator
     * and the result events.
     */
    override val viewModel: LoginViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginFragmentBinding =
        LoginFragmentBindingInflater

    /** The scope the sign-in asks for. */
    @Inject
    @Named(TOKEN_SCOPE)
    lateinit var tokenScope: String

    /**
     * Rebuilt on each view creation from the current context and view model, and nulled in
     * onDestroyView, so it never outlives the view.
     */
    var auth0LoginHelper: Auth0LoginHelper? = null

    /**
     * Holds the view binding made in onViewCreated, so that onDestroyView can unbind it.
     */
    private var unbinder: Unbinder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the view model has the injected scope before the login
        // button can be clicked.
        viewModel.tokenScope = tokenScope
        auth0LoginHelper = Auth0LoginHelper(requireContext(), viewModel)
        // Must be paired with the unbind in onDestroyView; a new binding is made for each view.
        unbinder = LoginFragment_ViewBinding(this, view)

        // A missing argument becomes "", so the field is prefilled only when a non-empty address
        // was passed.
        val email = arguments?.getString(ARG_EMAIL).orEmpty()
        if (email.isNotEmpty()) binding.editTextUsername.setText(email)
        // The view id goes with each change, so the validator and onFieldValidated can tell the
        // two fields apart.
        watch(binding.editTextUsername, R.id.editTextUsername)
        watch(binding.editTextPassword, R.id.editTextPassword)
        // Starts disabled and is enabled only through onFormValidated once the validator accepts
        // the form.
        binding.buttonLogin.isEnabled = false
        binding.buttonFingerprint.visibility = View.GONE
        binding.buttonLogin.setOnClickListener { submit() }
        // Sign-up runs in this activity: the form, the e-mail confirmation, then its success page.
        binding.buttonSignUp.setOnClickListener {
            // takeIf turns an empty address into null, so SignUpFragment receives either a real
            // address or nothing, plus any referral metadata.
            navigateTo(SignUpFragment.newInstance(arguments?.getString(ARG_EMAIL)?.takeIf { it.isNotEmpty() }, referralMetadata()))
        }
        binding.textViewForgotEmail.setOnClickListener { showForgotEmailDialog() }
        // A new ForgotPasswordAction is built for each click, bound to this fragment.
        binding.textViewForgotPassword.setOnClickListener { ForgotPasswordAction(this).invoke() }

        // A sign-out that the server forced (UnauthorizedRedirectError) is told once.
        val redirectError = arguments?.getString(ARG_REDIRECT_ERROR).orEmpty()
        // The null check limits the dialog to the first creation; a view restored with saved state
        // (for example after rotation) does not show it again.
        if (savedInstanceState == null && redirectError.isNotEmpty()) showDefaultErrorDialog(redirectError)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // no handler runs against a dead binding.
        viewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver<Unit>(handleEvent = { onLoginSuccess() }))
        viewModel.loginErrorEvent.observe(viewLifecycleOwner, EventObserver<ResourceError>(handler = { showLoginError(it) }))
        // A second factor without an SMS number: the user enrols one (MfaAuthenticationFragment).
        viewModel.mfaEnrolEvent.observe(viewLifecycleOwner, EventObserver<String>(handler = { mfaToken ->
            navigateTo(MfaAuthenticationFragment.getInstance(mfaToken = mfaToken))
        }))
        viewModel.mfaChallengeEvent.observe(viewLifecycleOwner, EventObserver<ChallengeResult>(handler = { challenge ->
            navigateTo(MfaOtpFragment.getInstance(false, challenge))
        }))
        // The event carries a string resource id, which is resolved here into the dialog text.
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver<Int>(handler = { showDefaultErrorDialog(getString(it)) }))
    }

    override fun onDestroyView() {
        // Unbinds before super tears the view down, then clears both view-bound objects so nothing
        // keeps the old view.
        unbinder?.unbind()
        unbinder = null
        auth0LoginHelper = null
        super.onDestroyView()
    }

    override fun onFormValidated(isValid: Boolean) {
        // getSafeBinding can be null once the view is gone, and the safe call then makes a late
        // verdict a no-op.
        getSafeBinding()?.buttonLogin?.isEnabled = isValid
    }

    override fun onFieldValidated(linkViewId: Int, isValid: Boolean) {
        // Only the username field has an error view, so password verdicts affect the form state
        // but are not shown per field.
        val binding = getSafeBinding() ?: return
        if (linkViewId == R.id.editTextUsername) {
            setFormFieldValid(binding.editTextUsername, binding.textViewEmailError, isValid)
        }
    }

    /** Both fields' focus changes (LoginFragment_ViewBinding) re-check the field left. */
    @JvmName("onFocusChange\$spservices_normalRelease")
    fun onFocusChange(view: View, hasFocus: Boolean) {
        // isShown is passed so the validator can tell whether the field it checks is actually on
        // screen.
        viewModel.formValidator.onFieldFocusChanged(view.id, hasFocus, view.isShown)
    }

    fun showForgotEmailDialog() {
        navigateTo(ForgotPasswordOrEmailFragment.newInstance(forgotEmail = true))
    }

    /** A sign-up that signed the user in (SignUpResultCallback). */
    fun onSignUpSuccess(result: Credentials) {
        // The credentials from sign-up are passed to the view model's Auth0 success handler
        // instead of running another sign-in.
        viewModel.onAuth0LoginSuccess(result)
    }

    private fun submit() {
        // A null text becomes "", so the view model always gets strings, taken as they are at the
        // moment of the click.
        viewModel.username = binding.editTextUsername.text?.toString().orEmpty()
        viewModel.password = binding.editTextPassword.text?.toString().orEmpty()
        LoginAction(this).invoke()
    }

    private fun watch(field: EditText, id: Int) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as "", so the validator never receives null.
                viewModel.formValidator.onFieldChanged(id, s?.toString().orEmpty())
            }
        })
    }

    /**
     * Null when there are no arguments or no referral was passed.
     */
    private fun referralMetadata(): ReferralShareMetaData? = arguments?.getParcelable(ARG_REFERRAL)

    /**
     * Back to the caller (RESULT_OK), or into the app, as LoginActivity was opened: an unauthorized
     * redirect (the launch's onboarding, a session that ended) opens the main screen, and the
     * caller, told nothing, closes (LaunchActivityResultCallback).
     */
    private fun onLoginSuccess() {
        // Returns when the fragment is detached, so an event arriving late is ignored.
        val activity = activity ?: return
        val args = arguments
        // Either flag sends RESULT_OK back. For example, returnResult false with skipLoginCheck
        // true still returns RESULT_OK. Missing flags read as false and open MainActivity.
        if (args?.getBoolean(ARG_RETURN_RESULT) == true || args?.getBoolean(ARG_SKIP_LOGIN_CHECK) == true) {
            activity.setResult(Activity.RESULT_OK)
        } else {
            startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Runs in both branches, so the login activity always closes after a successful sign-in.
        activity.finish()
    }

    private fun showLoginError(error: ResourceError) {
        val message = error.message ?: getString(R.string.login_error_generic)
        // Credential errors prefer the server's message. Blocked, too-many-attempts and locked
        // accounts use fixed texts and ignore the message. Every other type falls back to the
        // generic text.
        when (error.type) {
            ResourceError.ErrorType.INVALID_GRANT,
            ResourceError.ErrorType.UNAUTHORIZED ->
                getContextForDialog(ShowWrongCredentialsDialog(error.message ?: getString(R.string.login_wrong_credentials), this))
            ResourceError.ErrorType.REQUIRES_VERIFICATION ->
                getContextForDialog(ShowVerificationErrorDialog(message, this))
            ResourceError.ErrorType.INVALID_GRANT_USER_IS_BLOCKED ->
                getContextForDialog(ShowOopsDialog(getString(R.string.login_user_blocked), this))
            ResourceError.ErrorType.INVALID_GRANT_TOO_MANY_ATTEMPTS,
            ResourceError.ErrorType.INVALID_GRANT_ACCT_LOCKED ->
                getContextForDialog(ShowOopsDialog(getString(R.string.login_too_many_attempts), this))
            else -> getContextForDialog(ShowOopsDialog(message, this))
        }
    }

    companion object {
        const val TOKEN_SCOPE = "tokenScope"
        private const val ARG_RETURN_RESULT = "arg_return_result"
        private const val ARG_REDIRECT_ERROR = "arg_redirect_error"
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_REFERRAL = "arg_referral"
        private const val ARG_SKIP_LOGIN_CHECK = "arg_skip_login_check"

        /**
         * [returnResult]: after signing in, go back to the caller with RESULT_OK (LoginActivity
         * passes it for a log-in that is no unauthorized redirect); otherwise the main screen
         * opens. [showCloseButton] is LoginActivity's own (its back handling); the form is the
         * same either way.
         */
        @JvmStatic
        fun newInstance(
            returnResult: Boolean,
            redirectError: String,
            email: String,
            referral: ReferralShareMetaData?,
            skipLoginCheck: Boolean,
            showCloseButton: Boolean
        ) = LoginFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_RETURN_RESULT, returnResult)
                // An empty string here means no redirect dialog is shown.
                putString(ARG_REDIRECT_ERROR, redirectError)
                putString(ARG_EMAIL, email)
                putParcelable(ARG_REFERRAL, referral)
                putBoolean(ARG_SKIP_LOGIN_CHECK, skipLoginCheck)
            }
        }

        /** The button of a login dialog closes it (FragmentClickListener). */
        @JvmStatic
        fun onDialogButtonClick(dialog: BaseSpDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Both focus callbacks share onFocusChange; view.id tells the validator which field
         * changed.
         */
        @JvmStatic
        fun onEmailFocusChange(fragment: LoginFragment, view: View, hasFocus: Boolean) = fragment.onFocusChange(view, hasFocus)

        @JvmStatic
        fun onPasswordFocusChange(fragment: LoginFragment, view: View, hasFocus: Boolean) = fragment.onFocusChange(view, hasFocus)
    }
}
