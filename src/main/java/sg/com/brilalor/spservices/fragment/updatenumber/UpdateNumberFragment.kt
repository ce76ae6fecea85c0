/*
 * Shows one of two ways to change the user's mobile number. One is a direct edit form that
 * validates the number and sends an OTP only if the number differs from the stored one. The other
 * is an MFA panel that moves on to OTP verification by SMS or email. The view model belongs to the
 * activity, so its flags (isOtpSent, isVerified) and user data outlive this fragment. Observers
 * are attached in onViewModelInitialized, and checkSmsAuthenticator starts last. The layout is
 * chosen only when verifyResult emits, and validation callbacks toggle the error label and the
 * submit button.
 */
package sg.com.brilalor.spservices.fragment.updatenumber

import app.analytics.TextContentObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding.IncludedLayoutBinding
import app.databinding.ViewModelFactories
import dialog.DialogConfig
import app.event.EventObserver
import app.form.EmailTextWatcher
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.viewmodel.UpdateNumberViewModel
import app.util.ViewUtils

class UpdateNumberFragment : Hilt_UpdateNumberFragment<IncludedLayoutBinding>() {
    companion object {
        fun newInstance() = UpdateNumberFragment()
    }

    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels for
     * this type shares this instance and its flags.
     */
    override val viewModel: UpdateNumberViewModel by activityViewModels()

    /**
     * The attach flag is ignored and false is always passed, leaving attachment of the view to the
     * fragment manager.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> IncludedLayoutBinding
        get() = { layoutInflater, viewGroup, _ ->
            IncludedLayoutBinding.inflate(layoutInflater, viewGroup, false)
        }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Pushes the current text into the validator, then takes one of three paths. A null user only
     * logs a warning. A changed number, such as stored "91234567" against field "98765432", starts
     * the OTP send. An equal number goes to installFactory with mutableSendOtpResult.
     */
    private fun updateNonMfaNumber() {
        viewModel.trackClickEvent("Update Mobile Number", "Update Button")
        baseActivity?.hideKeyboardFromFocus()

        viewModel.formValidator().onValueChanged(
            R.id.editTextMobile,
            binding.groupNumberNon2FA.editTextMobile.text?.toString()
        )

        val user = viewModel.mutableUser.value
        if (null == user) {
            // Lazily created shared logger instance
            val logger: LogDispatcher?
            if (LogDispatcher.instance != null) {
                logger = LogDispatcher.instance
            } else {
                synchronized(LogDispatcher::class.java) {
                    if (LogDispatcher.instance == null) {
                        LogDispatcher.instance = LogDispatcher()
                    }
                }
                logger = LogDispatcher.instance
            }
            logger?.log("UpdateNumberViewModel", "User is empty", LogLevel.WARNING)
        } else if (user.mobile != viewModel.mobileField.value?.toString()) {
            // Set before sending, so onInterceptBackPress consumes back presses from here on.
            viewModel.isOtpSent = true
            viewModel.onMain {
                viewModel.sendOtp()
            }
        } else { //same number, proceed
            ViewModelFactories.installFactory(viewModel.mutableSendOtpResult)
        }
    }

    /**
     * Exactly one of the two groups is visible at any time.
     */
    private fun updateUI(isMfaSuccess: Boolean) {
        binding.groupNumber2FA.root.isVisible = isMfaSuccess
        binding.groupNumberNon2FA.root.isVisible = !isMfaSuccess
    }

    /**
     * Fills only the MFA group; the non-MFA edit field is left as the user typed it.
     */
    private fun loadUserToUI(user: User) {
        binding.groupNumber2FA.editTextMobile.setText(user.mobile)
        binding.groupNumber2FA.buttonSendOtp.text =
            getString(R.string.text_update_number_send_via_sms_description, user.mobile)
    }

    override fun doBindings() {
        // Passes the field id, the focus state and whether the fragment is currently visible.
        binding.groupNumberNon2FA.editTextMobile.setOnFocusChangeListener { view, hasFocus ->
            viewModel.formValidator().onFocusChanged(view.id, hasFocus, isVisible)
        }
        binding.groupNumberNon2FA.editTextMobile.addTextChangedListener(EmailTextWatcher(binding.groupNumberNon2FA.editTextMobile, viewModel))

        // Captured once when bindings are made, before any user edit.
        viewModel.lastSentNumber =
            binding.groupNumberNon2FA.countryCodeView.text.toString()

        ViewUtils.setOnClick(binding.groupNumberNon2FA.buttonSubmit) {
            // When hasMobileChanged is false, a confirmation dialog is shown first, and its
            // proceed action runs the same update path.
            if (viewModel.hasMobileChanged()) {
                updateNonMfaNumber()
            } else {
                baseActivity?.showListDialog(
                    DialogConfig(0,
                        getString(R.string.confirmation),
                        getString(2131890707),
                        getString(R.string.proceed),
                        getString(R.string.global_cancel),
                        {
                            updateNonMfaNumber()
                        })
                )
            }
        }

        //Send OTP MFA
        ViewUtils.setOnClick(binding.groupNumber2FA.buttonSendOtp) {
            val user = viewModel.user.value
            if (user != null) {
                viewModel.trackClickEvent("Update Mobile Number - MFA", "Mobile OTP Button")
                // A missing mobile is passed as an empty string, not null.
                navigateTo(VerifyOldOtpFragment.newInstance(user.mobile ?: ""))
            }
        }

        //Send Email OTP MFA
        ViewUtils.setOnClick(binding.groupNumber2FA.buttonSendEmailOtp) {
            val user = viewModel.user.value
            if (user != null) {
                viewModel.trackClickEvent("Update Mobile Number - MFA", "Email OTP Button")
                // Only the email is given, by name; a null user means the tap does nothing.
                navigateTo(VerifyOldOtpFragment.newInstance(email = user.email))
            }
        }
    }

    override fun onFieldValidated(resId: Int, isValid: Boolean) {
        // Only the mobile field drives the error label; other ids are ignored.
        if (resId == R.id.editTextMobile) {
            ViewUtils.setVisible(binding.groupNumberNon2FA.textNumberError, !isValid)
        }
    }

    override fun onFormValidated(isValid: Boolean) {
        binding.groupNumberNon2FA.buttonSubmit.isEnabled = isValid
    }

    override fun onInterceptBackPress(): Boolean {
        // While isOtpSent is true, back is always consumed, whatever the base class decides.
        return viewModel.isOtpSent || super.onInterceptBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The mobile field is registered for validation before the base onViewCreated runs.
        setFieldsForValidation(binding.groupNumberNon2FA.editTextMobile.id)
        super.onViewCreated(view, savedInstanceState)
        updateActionBarStyle(titleRes = R.string.title_update_number)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // The current user is applied at once; null values are skipped here and in the observer.
        viewModel.user.value?.let { loadUserToUI(it) }

        viewModel.user.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                loadUserToUI(user)
            }
        }

        // Navigates with the trimmed mobile and false as the second argument.
        viewModel.sendOtpResult.observe(viewLifecycleOwner, EventObserver {
            navigateTo(
                UpdateNumberSuccessFragment.newInstance(
                    viewModel.trimMobile().toString(),
                    false))
        })

        viewModel.navigation.observe(viewLifecycleOwner, TextContentObserver(context) {
                navigateTo(UpdateNumberErrorFragment.newInstance())
            })

        viewModel.verifyResult.observe(viewLifecycleOwner, EventObserver {
            // The isVerified guard makes submit run only on the first verify emission for this
            // shared view model.
            if (!viewModel.isVerified) {
                viewModel.vmInjectionWrapper.userManager.submit()
                viewModel.isVerified = true
            }

            // The layout follows isBusy at the moment of the event. When it is true, the MFA group
            // is shown, the MFA token is fetched on IO and the MFA screen view is tracked.
            val isSuccess = viewModel.isBusy

            updateUI(isSuccess)

            if (isSuccess) {
                viewModel.onIO {
                    viewModel.getMFAToken()
                }
                viewModel.trackScreenView("Update Mobile Number Screen - MFA", "Profile")
            } else {
                viewModel.trackScreenView("Update Mobile Number Screen", "Profile")
            }
        })

        // The emitted value is unused; both OTP buttons re-read canSubmit on every change.
        viewModel.busy.observe(viewLifecycleOwner) {
            binding.groupNumber2FA.buttonSendEmailOtp.isEnabled = viewModel.canSubmit()
            binding.groupNumber2FA.buttonSendOtp.isEnabled = viewModel.canSubmit()
        }

        // Started after all observers are registered.
        viewModel.onIO {
            viewModel.checkSmsAuthenticator()
        }
    }
}
