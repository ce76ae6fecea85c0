/*
 * Reads the challenge and the return mode from the fragment arguments and keeps the typed code and
 * the error text as Compose state. Verify and resend requests go to the fragment-scoped view
 * model. Its success, error and resend events come back through observers bound to the view
 * lifecycle: success leads to onVerified, an error fills the message under the PIN field, and a
 * resend clears both the field and the message. Instances need arguments built by getInstance,
 * because a missing challenge closes the activity.
 */
package sg.com.brilalor.spservices.fragment.mfa

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import app.auth.ChallengeResult
import app.collections3.ListUtils
import app.event.EventObserver
import app.ui.components.CtaButton
import app.ui.components.ItemText
import app.ui.components.PinView
import app.util.takeLastFourChars
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.mfa.MfaOtpViewModel
import ui.theme.AppTheme

/**
 * The SMS code of a sign-in that needs its second factor (after LoginFragment or the MFA mobile
 * number screen): the code typed is checked against the challenge, a wrong one is shown under the
 * field, and a new code can be asked for. Signed in, the screen either returns to its caller
 * (navigateBack) or opens the main screen; after a first enrolment the recovery codes are shown first.
 */
@AndroidEntryPoint
class MfaOtpFragment : Hilt_MfaOtpFragment() {

    /**
     * Scoped to the fragment, so it outlives view recreation, and mfaRequest set once stays with
     * it.
     */
    override val viewModel: MfaOtpViewModel by viewModels()

    /**
     * Read from the arguments in onViewCreated; it is false when the flag is absent.
     */
    private var navigateBack = false

    /**
     * Compose state fields: writes here recompose ContainerContent, which reads them. They are not
     * kept in the view model, so a new fragment instance starts with an empty code and no error.
     */
    private val otpState = mutableStateOf("")
    private val errorState = mutableStateOf<String?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.mfa_verification)
        navigateBack = arguments?.getBoolean(ARG_NAVIGATE_BACK) ?: false
        // From API 33 the typed getParcelable is used; older releases only have the deprecated
        // untyped overload.
        val challenge = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ChallengeResult>(ARG_CHALLENGE_RESULT)
        } else {
            arguments?.getParcelable(ARG_CHALLENGE_RESULT, ChallengeResult::class.java)
        }
        // Without a challenge no code can be checked, so the flow ends here.
        if (challenge == null) {
            // If no base activity is available nothing is finished, but the method still returns
            // without setting a request.
            baseActivity?.finish()
            return
        }
        // Only the first view creation stores the challenge; a recreated view keeps whatever the
        // view model already holds.
        if (viewModel.mfaRequest == null) viewModel.mfaRequest = challenge
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Registered with viewLifecycleOwner, so the observers are dropped when the view is
        // destroyed and added again with the next view.
        viewModel.loginSuccessEvent.observe(viewLifecycleOwner, EventObserver { onVerified() })
        viewModel.loginErrorEvent.observe(viewLifecycleOwner, EventObserver<ResourceError> { error ->
            errorState.value = when (error.type) {
                // A wrong code gets a fixed message. Any other error shows its own message, or the
                // generic one when that message is null.
                ResourceError.ErrorType.INVALID_OTP -> getString(R.string.auth_invalidOtpMessage)
                else -> error.message ?: getString(R.string.login_error_generic)
            }
        })
        viewModel.otpResentEvent.observe(viewLifecycleOwner, EventObserver {
            // A new code makes the old error and the typed digits meaningless, so both are
            // cleared.
            errorState.value = null
            otpState.value = ""
        })
    }

    private fun onVerified() {
        // If the fragment is no longer attached, success is ignored.
        val activity = activity ?: return
        // A first enrolment hands out recovery codes: the user sees them before going on.
        val recoveryCodes = viewModel.mfaRequest?.recoveryCodes.orEmpty()
        if (recoveryCodes.isNotEmpty()) {
            // The codes go on as one joined string, together with navigateBack, so the next screen
            // receives the same return mode.
            navigateTo(RecoveryCodeFragment.newInstance(ListUtils.joinCodes(recoveryCodes), navigateBack))
            return
        }
        if (navigateBack) {
            // The caller receives RESULT_OK, and the finish below then returns to it.
            activity.setResult(Activity.RESULT_OK)
        } else {
            // CLEAR_TOP removes activities above an existing MainActivity in the task instead of
            // stacking a second one.
            startActivity(
                Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        activity.finish()
    }

    @Composable
    override fun ContainerContent() {
        // Empty when there is no request, so the subtitle is still formatted with a string.
        val mobile = viewModel.mfaRequest?.mobile.orEmpty()
        val error = errorState.value
        // Flipped, not set, on each resend click, so the value passed as resetOnChange changes on
        // every click.
        val reset = remember { mutableStateOf(false) }
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.lightBackground)
                .verticalScroll(rememberScrollState())
                .padding(
                    start = dimensionResource(R.dimen.activity_horizontal_margin),
                    end = dimensionResource(R.dimen.activity_horizontal_margin),
                    bottom = dimensionResource(R.dimen.activity_vertical_margin)
                )
        ) {
            ItemText(
                text = stringResource(R.string.mfa_enter_otp_subtitle, mobile.takeLastFourChars()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.vertical_margin_large)),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            // The field shows its error look exactly when a non-blank error message is shown below
            // it.
            PinView(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.vertical_margin_large)),
                length = OTP_CODE_LENGTH,
                isError = !error.isNullOrBlank(),
                resetOnChange = reset.value,
                onValueChange = {
                    otpState.value = it
                    if (it.isNotBlank()) errorState.value = null
                }
            )
            // Blank messages are not shown, which matches the isError check above.
            if (!error.isNullOrBlank()) {
                ItemText(
                    text = error,
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_large)),
                    style = MaterialTheme.typography.subtitle2,
                    color = AppTheme.colors.error
                )
            }
            ItemText(
                text = stringResource(R.string.resend_otp_text),
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_large))
                    .clickable {
                        // The error is cleared at once on click, before any resend event arrives.
                        errorState.value = null
                        reset.value = !reset.value
                        viewModel.resendOtp()
                    },
                color = AppTheme.colors.primary,
                style = MaterialTheme.typography.subtitle2
            )
            // OTP_CODE_LENGTH sets both the PIN length and this check. For example, "123456"
            // enables the button, while "12345" or "12345a" leave it disabled.
            CtaButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.vertical_margin_large)),
                text = stringResource(R.string.next),
                enabled = otpState.value.length == OTP_CODE_LENGTH && otpState.value.all { it.isDigit() }
            ) {
                // The current code is sent as is; the outcome reaches this screen through the view
                // model's event observers.
                viewModel.verifyOtp(otpState.value)
            }
        }
    }

    companion object {
        /**
         * getInstance writes the arguments under these keys and onViewCreated reads them back.
         */
        private const val ARG_NAVIGATE_BACK = "sg.com.brilalor.spservices.NavigateBack"
        private const val ARG_CHALLENGE_RESULT = "arg_challenge_result"
        private const val OTP_CODE_LENGTH = 6

        fun getInstance(navigateBack: Boolean, challenge: ChallengeResult): MfaOtpFragment {
            return MfaOtpFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_NAVIGATE_BACK, navigateBack)
                    putParcelable(ARG_CHALLENGE_RESULT, challenge)
                }
            }
        }
    }
}
