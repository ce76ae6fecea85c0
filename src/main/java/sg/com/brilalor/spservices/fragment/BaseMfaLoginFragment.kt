/*
 * Runs a device-side check after login: each login result from the view model opens either a
 * fingerprint dialog or an AndroidX biometric prompt, and the outcome returns through
 * viewModel.finishLogin. The view model's isBiometricPOCEnabled flag chooses the path, both when
 * isMfaPending is set and when the prompt opens. Both helpers are created in onAttach and stay
 * null below API 23, and in that case a login result only logs an error.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.event.EventObserver
import app.logging.LogDispatcher
import app.logging.LogLevel
import app.viewmodel.coroutines.BaseMfaLoginViewModel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.FingerprintCallback

abstract class BaseMfaLoginFragment : BaseAuth0VerifyOtpFragment() {

    private var fingerprintUiHelper: FingerprintUiHelper? = null

    private var biometricManager : BiometricManager? = null

    override val viewModel: BaseMfaLoginViewModel by viewModels()

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintUiHelper = FingerprintUiHelper(context)
            biometricManager = BiometricManager.from(context)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the keyboard on both start and stop, so a keyboard opened elsewhere is dismissed
        // both when this screen appears and when it goes away.
        baseActivity?.hideKeyboardFromFocus()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.hideKeyboardFromFocus()
    }
    // endregion

    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        viewModel.loginResult.observe(viewLifecycleOwner, EventObserver {
            showFingerprintOrBiometric()
        })
        // isMfaPending is true only if the chosen mechanism can run now. With the flag on, a
        // device with an enrolled strong or weak biometric gets BIOMETRIC_SUCCESS and so true. A
        // null manager yields null, and a null helper fails the == true test, so either gives
        // false.
        viewModel.isMfaPending = if (viewModel.isBiometricPOCEnabled()) {
            biometricManager?.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        } else {
            fingerprintUiHelper?.isFingerprintAuthAvailable == true
        }
    }

    private fun showBiometricXPrompt() {
        // The block's receiver is the Context used for the main-thread executor and for the prompt
        // strings.
        getContextForDialog {
            val biometricPrompt =
                BiometricPrompt(this@BaseMfaLoginFragment, ContextCompat.getMainExecutor(this),
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            // Any error, including the user pressing the negative button, ends the
                            // login as failed.
                            viewModel.finishLogin(false)
                        }

                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult
                        ) {
                            super.onAuthenticationSucceeded(result)
                            viewModel.finishLogin(true)
                            // After a success the login is finished first, and only then does the
                            // activity handle a back press.
                            activity?.onBackPressed()
                        }
                    })
            // Displays the "log in" prompt.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(this.getString(R.string.fingerprint_dialog_title))
                .setSubtitle(this.getString(R.string.crd_login_fingerprint_subtitle))
                .setNegativeButtonText(this.getString(R.string.crd_fingerprint_cancel))
                .setConfirmationRequired(true)
                .setAllowedAuthenticators(BIOMETRIC_STRONG or BIOMETRIC_WEAK)
                .build()
            // Only biometric authenticators are allowed and device credential is not, so the
            // builder needs the negative button text set above. Callbacks arrive on the main
            // executor.
            biometricPrompt.authenticate(promptInfo)
        }
    }

    private fun showFingerprintOrBiometric() {
        when {
            // Branch order matters: with the flag off the fingerprint dialog is used, and with it
            // on the biometric prompt is used. A missing helper for the chosen path falls through
            // to logging.
            !viewModel.isBiometricPOCEnabled() && fingerprintUiHelper != null -> {
                val fragmentManager = childFragmentManager
                // check if fragment already in backstack. do nothing if it is.
                if (fragmentManager.findFragmentByTag("FingerprintDialogF") == null) {
                    // show fragment
                    val fingerprintDialogFragment =
                        FingerprintDialogFragment.newInstance(R.string.crd_login_fingerprint_subtitle)
                    fingerprintDialogFragment.setFingerprintUiHelper(fingerprintUiHelper)
                    fingerprintDialogFragment.setListener(object : FingerprintCallback {
                        override fun onDismiss(success: Boolean) {
                            viewModel.finishLogin(success)
                        }
                    })
                    // The tag passed here must match the findFragmentByTag lookup above, or
                    // repeated login results would stack duplicate dialogs.
                    fingerprintDialogFragment.show(
                        fragmentManager,
                        "FingerprintDialogF"
                    )
                }
            }
            viewModel.isBiometricPOCEnabled() && biometricManager != null -> {
                showBiometricXPrompt()
            }
            else -> {
                // lazily create the shared log dispatcher
                val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                    // The instance is checked again inside the lock, so two threads arriving
                    // together create only one dispatcher.
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                    LogDispatcher.instance
                }
                logDispatcher?.log(
                    TAG,
                    "Unable to show fingerprint dialog.",
                    LogLevel.ERROR
                )
            }
        }
    }

    companion object {
        private const val TAG = "BaseMfaLoginFragment"
    }
}
