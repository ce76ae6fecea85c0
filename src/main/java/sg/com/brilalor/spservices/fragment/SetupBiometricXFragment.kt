/*
 * Checks the user's email and password and, where the device supports weak biometrics, shows a
 * biometric prompt; when that prompt succeeds, it stores those credentials and leaves the screen.
 * The view model drives the flow through observed events. Its user fills the username field, its
 * title event raises the prompt event, its action event shows the prompt, its message event
 * reports a failed check, and its navigation event starts the Auth0 login. The biometric manager
 * is set in onAttach, which runs before the view exists, so it is ready when
 * onViewModelInitialized reads it.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSetupBiometricBinding
import databinding.triggerEvent
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.viewmodel.SetupBiometricXViewModel
import app.analytics.TextContentObserver
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

/**
 * Lets the user confirm their credentials to set up biometric sign in.
 */
@AndroidEntryPoint
class SetupBiometricXFragment :
    Hilt_SetupBiometricXFragment<FragmentSetupBiometricBinding>() {

    companion object {
        private const val TAG = "SetupBiometricXFragment"
        fun newInstance() = SetupBiometricXFragment()
    }

    override val viewModel by viewModels<SetupBiometricXViewModel>()
    private var auth0LoginHelper: Auth0LoginHelper? = null

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The helper needs the view model, so it can only be built once the view model is ready.
        auth0LoginHelper = Auth0LoginHelper(requireContext(), viewModel)

        // Init fields
        viewModel.formValidator().setFieldValue(R.id.editTextPassword, "")

        viewModel.user.observe(viewLifecycleOwner) { user -> updateUi(user) }

        // The biometric flag is read when the title event arrives, not when the observer is
        // registered, so the assignment further down still applies.
        viewModel.title.observe(viewLifecycleOwner, EventObserver {
            if (viewModel.isBiometricEnabled) {
                triggerEvent(viewModel.showBiometricPromptEvent)
            }
        })

        // The rejected password is cleared so the retry starts from an empty field.
        viewModel.message.observe(viewLifecycleOwner, TextContentObserver(context) {
            binding.editTextPassword.setText("")
            showDialog(
                getString(R.string.oops),
                it,
                positiveButtonText = getString(R.string.try_again)
            )
        })

        viewModel.action.observe(viewLifecycleOwner, EventObserver {
            showBiometricXPrompt()
        })

        // The result is true only when canAuthenticate returns BIOMETRIC_SUCCESS. Below API 23 the
        // manager is null, so the comparison becomes null == SUCCESS, which gives false.
        viewModel.isBiometricEnabled = biometricManager?.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        ) == BiometricManager.BIOMETRIC_SUCCESS

        viewModel.navigation.observe(viewLifecycleOwner, EventObserver {
            auth0LoginHelper?.login()
        })
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override val bindingInflater:
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSetupBiometricBinding
        get() = { inflater, container, _ ->
        FragmentSetupBiometricBinding.inflate(inflater, container, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both field ids are handed over before super.onViewCreated runs.
        setFieldsForValidation(
            binding.editTextUsername.id,
            binding.editTextPassword.id
        )
        super.onViewCreated(view, savedInstanceState)

        updateActionBarStyle(titleRes = R.string.dialog_biometric_title)
        baseActivity?.supportActionBar?.p(true)

        context?.run {
            SpanUtils.setLinkText(
                this,
                binding.textViewTerm,
                R.string.biometric_agreement_text,
                R.color.chart_mint,
                object : SpanUtils.ClickableLinkSpan() {
                    override fun onClick(view: View) {
                        // The terms link opens whatever URL remote config holds under "tnc_url",
                        // shown with the terms title.
                        viewModel.navigateToWebView(
                            viewModel.appConfigManager.remoteConfig().getString("tnc_url"),
                            titleRes = R.string.title_terms_and_conditions
                        )
                    }
                })
        }
    }

    /**
     * A null user means no email could be loaded, so the screen logs a warning and shows a retry
     * dialog instead of filling the field.
     */
    private fun updateUi(user: User?) {
        if (user != null) {
            binding.editTextUsername.setText(user.email)
            viewModel.formValidator().setFieldValue(R.id.editTextUsername, user.email)
        } else {
            // Lazily creates the shared log dispatcher
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.logDefaultFalse(TAG, "Profile get email failed", LogLevel.WARNING)
            showDialog(
                getString(R.string.oops),
                getString(R.string.generic_error),
                positiveButtonText = getString(R.string.try_again)
            )
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        // Submit stays disabled until the validator reports that every registered field is valid.
        binding.buttonSubmit.isEnabled = isValid
    }

    override fun onFieldValidated(fieldId: Int, isValid: Boolean) {}

    override fun doBindings() {
        binding.editTextPassword.addTextChangedListener(
            EmailTextWatcher(binding.editTextPassword, viewModel)
        )

        // With Auth0 enabled, submit only raises an event. Otherwise verifyLogin runs through
        // onIO, and its outcome comes back through the message or action observers.
        binding.buttonSubmit.setOnClick {
            if (viewModel.featureManager.isAuth0Enabled()) {
                triggerEvent(viewModel.auth0LoginEvent)
            } else {
                viewModel.onIO { viewModel.verifyLogin() }
            }
        }
    }

    private var biometricManager: BiometricManager? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // BiometricManager.from is only called on API 23 and above; older devices keep null.
        biometricManager = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) -> {
                BiometricManager.from(context)
            }
            else -> null
        }
    }

    private fun showBiometricXPrompt() {
        context?.run {
            val executor = ContextCompat.getMainExecutor(this)
            // The callback overrides only success. Errors, failed attempts and cancellation fall
            // through to the empty default methods, so the user stays on this screen with nothing
            // saved.
            val biometricPrompt = BiometricPrompt(this@SetupBiometricXFragment, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)
                        // The view model's current username and password are stored only after a
                        // biometric match; then the screen goes back.
                        viewModel.credentialStorage.saveUsername(viewModel.username.toString())
                        viewModel.credentialStorage.savePassword(viewModel.password.toString())
                        activity?.onBackPressed()
                    }
                })
            // The negative button text is required here because device credentials are not among
            // the allowed authenticators. Confirmation is required, so a passive match does not
            // finish until the user confirms.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.dialog_biometric_title))
                .setNegativeButtonText(getString(R.string.action_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .setConfirmationRequired(true)
                .build()
            biometricPrompt.authenticate(promptInfo)
        }
    }

    override fun onDetach() {
        // The title is reset before super.onDetach, while the fragment is still attached.
        setTitle(R.string.action_back)
        super.onDetach()
    }
}
