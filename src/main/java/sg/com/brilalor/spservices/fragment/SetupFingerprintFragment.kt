/*
 * Runs a screen where the user re-enters credentials to turn on fingerprint sign-in. doBindings
 * wires the submit button, onAttach creates the fingerprint helper, and onViewModelInitialized
 * registers the view-model observers. Submitting either hands newLoginEvent to AnalyticsTracker or
 * runs verifyLogin through onIO. The fragment observes newLoginEvent to start the auth0LoginHelper
 * login, loginSuccessEvent to report fingerprintPromptEvent, and fingerprintPromptEvent to open
 * the fingerprint dialog. A successful scan stores the entered username and password through
 * userProvider and leaves the screen.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.FingerprintCallback
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.viewmodel.SetupFingerprintViewModel
import app.databinding.SetupFingerprintBinding
import app.domain.AnalyticsTracker
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick

@AndroidEntryPoint
class SetupFingerprintFragment : Hilt_SetupFingerprintFragment<SetupFingerprintBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    override val viewModel: SetupFingerprintViewModel by viewModels()

    private var auth0LoginHelper: Auth0LoginHelper? = null
    /**
     * Stays null below API 23, so every fingerprint path checks it before use.
     */
    private var fingerprintUiHelper: FingerprintUiHelper? = null

    override val bindingInflater: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> SetupFingerprintBinding
        get() = { inflater, parent, _ -> SetupFingerprintBinding.inflate(inflater, parent, false) }

    override fun doBindings() {
        binding.editTextPassword.addTextChangedListener(EmailTextWatcher(binding.editTextPassword, viewModel))

        binding.buttonSubmit.setOnClick {
            // Users for whom isAuth0User is true never reach verifyLogin; only the other users run
            // the credential check.
            if (viewModel.authRepository.isAuth0User()) {
                AnalyticsTracker.report(viewModel.newLoginEvent)
            } else {
                // verifyLogin runs through onIO rather than on the main thread that delivers the
                // click.
                viewModel.onIO { viewModel.verifyLogin() }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The helper is built only on API 23 (M) and later. On older devices it stays null,
        // initialized becomes false, and showFingerprintDialog only logs a warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintUiHelper = FingerprintUiHelper(context)
        }
    }

    override fun onDetach() {
        // Switches the title to fingerprint_title as the fragment leaves, replacing the setup
        // title set in onViewCreated.
        setTitle(R.string.fingerprint_title)
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registers the username and password ids for validation before super.onViewCreated runs.
        setFieldsForValidation(binding.editTextUsername.id, binding.editTextPassword.id)

        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.setup_fingerprint_title)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        context?.let {
            SpanUtils.setLinkText(
                    it,
                    binding.textViewTerm,
                    R.string.setup_fingerprint_terms_conditions,
                    R.color.chart_mint,
                    object : SpanUtils.ClickableLinkSpan(
                    ) {
                        override fun onClick(view: View) {
                            // The URL is read from app config under "tnc_url" at click time, not
                            // when the span is built.
                            viewModel.navigateToWebView(
                                    url = viewModel.vmInjectionWrapper.appConfigManager.preferences.getString("tnc_url"),
                                    titleId = R.string.terms_and_conditions
                            )
                        }
                    })
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        val activityContext = requireContext()
        auth0LoginHelper = Auth0LoginHelper(activityContext, viewModel)
        // Seeds the validator with an empty password value before any observer fires.
        viewModel.formValidator().setFieldValue(R.id.editTextPassword, "")
        viewModel.userData.observe(viewLifecycleOwner, Observer(::updateUi))
        viewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            // The fingerprint prompt is reported only when initialized is true. That flag is set
            // below from the helper's availability check.
            if (viewModel.initialized) {
                AnalyticsTracker.report(viewModel.fingerprintPromptEvent)
            }
        })

        viewModel.messageEvent.observe(viewLifecycleOwner, TextContentObserver(context) { errorMsg: String ->
            binding.editTextPassword.setText("")
            showDialog(
                    title = getString(R.string.oops),
                    message = errorMsg,
                    positiveText = getString(R.string.try_again)
            )
        })

        viewModel.fingerprintPromptEvent.observe(viewLifecycleOwner, EventObserver {
            showFingerprintDialog(R.string.setup_fingerprint_title)
        })

        // The == true comparison turns a null helper, or unavailable fingerprint hardware, into
        // false.
        viewModel.initialized = fingerprintUiHelper?.isFingerprintAuthAvailable == true
        viewModel.newLoginEvent.observe(viewLifecycleOwner, EventObserver {
            auth0LoginHelper?.login()
        })
    }

    override fun onFieldValidated(fieldId: Int, valid: Boolean) {
    }

    override fun onFormValidated(canSubmit: Boolean) {
        binding.buttonSubmit.isEnabled = canSubmit
    }


    /**
     * Returns early when a dialog tagged FingerprintDialogF is already attached, so repeated
     * prompt events don't stack dialogs. With no helper, it only logs a warning.
     */
    private fun showFingerprintDialog(title: Int) =
            fingerprintUiHelper?.let { helper ->
                if (childFragmentManager.findFragmentByTag("FingerprintDialogF") !=
                        null) return@let

                val fragment = FingerprintDialogFragment.newInstance(title)
                fragment.setFingerprintUiHelper(helper)
                fragment.setListener(object : FingerprintCallback {
                    override fun onDismiss(success: Boolean) {
                        // Only a successful dismissal saves the credentials and pops the screen. A
                        // failed or cancelled scan leaves the user here with nothing stored.
                        if (success) {
                            viewModel.userProvider.setUsername(viewModel.username.toString())
                            viewModel.userProvider.setPassword(viewModel.password.toString())
                            activity?.onBackPressed()
                        }
                    }
                })
                fragment.show(childFragmentManager, "FingerprintDialogF")
            } ?: run {
                // Lazily create the shared log dispatcher before logging
                if (LogDispatcher.instance == null) {
                    synchronized(LogDispatcher::class.java) {
                        // The second null check inside the lock means that two threads passing the
                        // first check together create only one dispatcher.
                        if (LogDispatcher.instance == null) {
                            LogDispatcher.instance = LogDispatcher()
                        }
                    }
                }
                LogDispatcher.instance?.logDefault(TAG, "Unable to show fingerprint dialog.", LogLevel.WARNING)
            }

    private fun updateUi(user: User?) {
        // A null user means the email lookup failed, so the code logs and shows the generic error
        // dialog. Otherwise the email fills both the visible field and the validator, so
        // validation sees the prefilled value.
        if (user != null) {
            binding.editTextUsername.setText(user.email)
            viewModel.formValidator().setFieldValue(R.id.editTextUsername, user.email)
        } else {
            // Lazily create the shared log dispatcher before logging
            if (LogDispatcher.instance == null) {
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
            }
            LogDispatcher.instance?.logDefault(TAG, "Profile get email failed", LogLevel.WARNING)
            showDialog(
                    title = getString(R.string.oops),
                    message = getString(R.string.generic_error),
                    positiveText = getString(R.string.try_again)
            )
        }
    }

    companion object {
        private const val TAG = "SetupFingerprintFragment"

        fun newInstance() = SetupFingerprintFragment()
    }
}
