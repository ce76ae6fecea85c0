/*
 * Shows the sign-up email confirmation screen and shares the activity-scoped SignUpViewModel with
 * the other sign-up steps. The submit button calls submit on the view model, and the edit-email
 * link goes back to the previous screen. Once the view model is ready, the fragment observes its
 * success, error, email and verification streams. On success it opens the success screen with any
 * referral metadata from its arguments, then logs out. A verification requirement shows a dialog
 * whose Contact Us and OK buttons are each tracked.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras

import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEmailConfirmationBinding
import dialog.ConfigurableDialog
import dialog.DialogConfig
import app.event.EventObserver
import app.util.ViewUtils.onClick
import app.analytics.TextContentObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityTransition
import sg.com.brilalor.spservices.model.community.ReferralShareMetaData
import sg.com.brilalor.spservices.viewmodel.SignUpViewModel

@AndroidEntryPoint
class SignUpEmailConfirmFragment : Hilt_SignUpEmailConfirmFragment<FragmentEmailConfirmationBinding>() {

    /**
     * Scoped to the activity, so the email and sign-up state entered on earlier screens come from
     * the same instance here.
     */
    override val viewModel: SignUpViewModel by activityViewModels()
    override val containerLayoutId = R.layout.fragment_email_confirmation
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEmailConfirmationBinding
        get() = FragmentEmailConfirmationBinding::inflate

    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_sign_up)
        binding.buttonSubmit.onClick {
            viewModel.submit()
        }
        binding.textViewEditEmail.onClick {
            // Going back returns to the screen where the email was entered, so the user can
            // correct it there.
            baseActivity?.onBackPressed()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // The key must match the one written in newInstance, and the value is null when no
        // referral metadata was passed.
        val metadata = arguments?.getParcelable<ReferralShareMetaData>(
            "sg.com.brilalor.spservices.ReferralShareMetadata"
        )

        viewModel.signUpSuccess.observe(viewLifecycleOwner, EventObserver {
            navigateTo(SignUpSuccessFragment.newInstance(metadata), ActivityTransition.SLIDE_UP_DOWN)
            viewModel.logout()
        })
        viewModel.error.observe(viewLifecycleOwner, defaultErrorHandler)
        // Keeps the displayed address in step with whatever email the shared view model holds.
        viewModel.email.observe(viewLifecycleOwner) { email ->
            binding.textViewEmail.setText(email)
        }
        // Showing Requires verification error
        viewModel.requiresVerification.observe(
            viewLifecycleOwner,
            TextContentObserver(context) {
                // Logged as a screen view each time the dialog is shown.
                showRequireVerificationError(it)
                viewModel.trackScreenView("Requires Verification Screen", "Accounts")
            }
        )
    }

    private fun showRequireVerificationError(message: String) {
        getContextForDialog {
            ConfigurableDialog(
                it,
                DialogConfig(
                    0,
                    getString(R.string.oops),
                    message,
                    getString(R.string.contact_us),
                    getString(R.string.label_ok),
                    {
                        // The Contact Us URL is read from the app config when the button is
                        // clicked, not when the dialog is built.
                        viewModel.navigateToWebView(
                            viewModel.appConfigManager.getConfig().getString("pdpa_config_forgot_email_contact_us_url"),
                            titleId = R.string.contact_us
                        )
                        viewModel.trackClickEvent("Requires Verification", "Contact Us Button")
                    },
                    {
                        viewModel.trackClickEvent("Requires Verification", "Ok Button")
                    },
                )
            ).show()
        }
    }

    companion object {
        /**
         * Metadata defaults to null, and a null entry is still stored, so the later lookup simply
         * yields null.
         */
        fun newInstance(metadata: ReferralShareMetaData? = null): SignUpEmailConfirmFragment {
            val args = Bundle()
            args.putParcelable("sg.com.brilalor.spservices.ReferralShareMetadata", metadata)
            return SignUpEmailConfirmFragment().apply {
                arguments = args
            }
        }
    }
}
