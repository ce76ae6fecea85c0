/*
 * Shows a one-time-password screen for a challenge result passed in through the fragment
 * arguments, with the view model holding its state. On view creation the challenge is read back;
 * the activity closes if it is missing or does not need MFA, and otherwise the challenge is stored
 * in the view model, the screen text is filled in and a countdown starts. Observers restart that
 * countdown after a general error and, on a result, either open the recovery code screen or finish
 * the activity. The resend area switches between a clickable resend link and a countdown label,
 * and enrolled users also get a recovery-code link. Instances should come from getInstance so the
 * challenge is in the arguments under the key that onViewCreated reads.
 */
package sg.com.brilalor.spservices.fragment.mfa

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth.ChallengeResult
import app.ui.components.ItemText
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.collections3.ListUtils
import extensions.toAnnotatedString
import kotlinx.coroutines.flow.update
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseFragment
import sg.com.brilalor.spservices.viewmodel.mfa.GracePeriodOtpViewModel
import ui.theme.AppTheme
import app.util.isMfaRequired
import app.util.takeLastFourChars
import app.util.toSpannedHtml

/**
 * Fragment hosting the Enrollment OTP.
 */
@AndroidEntryPoint
class GracePeriodOtpFragment : Hilt_GracePeriodOtpFragment() {

    /**
     * Fragment-scoped view model, so it survives configuration changes while this fragment exists.
     */
    override val viewModel: GracePeriodOtpViewModel by viewModels()

    /**
     * Supplies no creation extras, so the view model factory gets none of the fragment's default
     * extras such as its arguments; the challenge reaches the view model only through the
     * assignment in onViewCreated.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() =
        CreationExtras.Empty

    /**
     * Overrides [BaseFragment.onViewCreated] to parse the challenge result from the fragment arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // API 33 added the type-safe getParcelable overload; older releases only have the
        // deprecated untyped one, hence the version branch.
        val challengeResult = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ChallengeResult>(ARG_CHALLENGE_RESULT)
        } else {
            arguments?.getParcelable(
                ARG_CHALLENGE_RESULT,
                ChallengeResult::class.java
            )
        }
        // The challenge is null when there are no arguments or the key is absent; either case, or
        // a challenge that reports MFA is not required, ends the screen.
        if (challengeResult == null || !challengeResult.isMfaRequired()) {
            // Lazily creates the shared log dispatcher
            val logDispatcher = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logDispatcher?.logDefault(
                TAG,
                "MFA token or oobCode is empty",
                LogLevel.ERROR
            )
            // Returning right after finish keeps the code below from running without a challenge.
            baseActivity?.finish()
            return
        }

        // Credentials must be set here, because requestResendOtp, the result observer and
        // BottomSection all read them and do nothing, or fall back, while they are null.
        viewModel.credentials = challengeResult
        // copy keeps every other field of the current state and replaces only these four; the
        // subtitle is formatted with just the last four characters of the mobile number.
        val uiState =
            viewModel.uiState.value.copy(
                title = viewModel.resourceProvider.getString(R.string.mfa_grace_period_title),
                icon = R.drawable.banner_taltania_verify,
                subtitle =
                    viewModel.resourceProvider.getStringFormatted(
                        R.string.mfa_enter_otp_subtitle,
                        challengeResult.mobile.takeLastFourChars()
                    ),
                message = viewModel.resourceProvider.getString(R.string.mfa_grace_period_title)
            )
        // The lambda ignores the previous value and replaces the whole state with the copy built
        // above.
        viewModel.mutableUiState.update { uiState }
        // Uses the same arguments as the restart after a general error, so both paths start an
        // identical countdown.
        viewModel.otpCoordinator.startCountdown(60, 1000L)
    }

    /**
     * Overrides [BaseFragment.onViewModelInitialized] to observe API response events from [GracePeriodOtpViewModel].
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed; each
        // error clears the shown message and restarts the countdown.
        viewModel.generalError
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    viewModel.clearErrorMessage()
                    viewModel.otpCoordinator.startCountdown(60, 1000L)
                }
            )

        // The emitted value itself is not used; where to go next depends only on the recovery
        // codes held in the stored credentials.
        viewModel.result.observe(viewLifecycleOwner) {
            // A null credentials object or a null code list both collapse to an empty string, so
            // either case finishes the activity instead of navigating.
            val recoveryCodes = viewModel.credentials?.recoveryCodes?.let {
                ListUtils.joinCodes(it)
            } ?: ""
            if (recoveryCodes.isNotEmpty()) {
                val fragment = RecoveryCodeFragment.newInstance(recoveryCodes, true)
                navigateTo(fragment)
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Request resend OTP.
     */
    override fun requestResendOtp() {
        // Does nothing while credentials are null; otherwise resends using the stored token and
        // mobile number.
        viewModel.credentials?.let {
            viewModel.resendOtpNotEnrolment(it.mfaToken, it.mobile)
        }
    }

    /**
     * Call-back for displaying Bottom Section in enrollment OTP.
     */
    @Composable
    override fun BottomSection(
        isVerifyButtonEnable: Boolean,
        otpValue: TextFieldValue,
        bottomButtonLabel: String,
    ) {
        // The base section is drawn first, and the extra links below are appended under it.
        super.BottomSection(isVerifyButtonEnable, otpValue, bottomButtonLabel)
        // A null credentials object or a null flag counts as not enrolled, so the extra links are
        // hidden.
        if (viewModel.credentials?.isMfaEnrolled == true) {
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                ItemText(
                    text = stringResource(id = R.string.mfa_use_recovery_code),
                    modifier =
                        Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = LocalIndication.current
                            ) {
                                // Falls back to an empty token if credentials became null between
                                // composition and the click.
                                val fragment = MfaVerifyRecoveryCodeFragment.getInstance(
                                    true,
                                    viewModel.credentials?.mfaToken ?: "")
                                navigateTo(fragment)
                            }
                            .padding(bottom = dimensionResource(R.dimen.space)),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }
            Box(
                modifier =
                    Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                            end = dimensionResource(id = R.dimen.activity_horizontal_margin)
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                contentAlignment = Alignment.Center
            ) {
                ItemText(
                    text = stringResource(id = R.string.get_in_touch_text),
                    modifier =
                        Modifier
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = LocalIndication.current
                            ) {}
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin)),
                    color = AppTheme.colors.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }

    /**
     * Call-back for displaying the resend OTP section, showing the countdown while it runs.
     */
    @Composable
    override fun ResendOtpSection() {
        // collectAsState makes this composable recompose on every otpState emission, so the label
        // follows each countdown step.
        val otpState by viewModel.otpState.collectAsState()
        // takeIf maps zero and negative values to null: 0 shows the resend link, while 5 shows the
        // timer.
        when (val secondsRemaining = otpState.secondsRemaining.takeIf { it > 0 }) {
            null ->
                ItemText(
                    text = stringResource(id = R.string.resend_otp_text),
                    modifier =
                        Modifier
                            .padding(top = dimensionResource(R.dimen.spacing_large))
                            .clickable {
                                // The message is cleared before resending, so an error from the
                                // previous attempt is not left on screen.
                                viewModel.clearErrorMessage()
                                requestResendOtp()
                            },
                    color = AppTheme.colors.primary,
                    style = MaterialTheme.typography.subtitle2
                )

            else -> {
                // formatElapsedTime renders seconds as minutes and seconds, for example 45 becomes
                // "00:45" and 75 becomes "01:15".
                val formattedSeconds =
                    DateUtils.formatElapsedTime(secondsRemaining.toLong())
                // The string resource holds HTML markup, so it is parsed into a spanned string and
                // then converted to an annotated string to keep its styling in Compose.
                val cashTimer =
                    stringResource(R.string.resend_otp_timer_text, formattedSeconds).toSpannedHtml()
                ItemText(
                    text = cashTimer.toAnnotatedString(),
                    modifier =
                        Modifier
                            .padding(top = dimensionResource(R.dimen.spacing_large)),
                    style = MaterialTheme.typography.subtitle2
                )
            }
        }
    }

    companion object {

        /**
         * Shared key written by getInstance and read back in onViewCreated; both must use the same
         * value.
         */
        private const val ARG_CHALLENGE_RESULT = "arg_challenge_result"

        private const val TAG = "GracePeriodOtpFragment"

        /**
         * Puts the challenge into a new arguments bundle so it is still there when the system
         * recreates the fragment and onViewCreated can read it.
         */
        fun getInstance(challenge: ChallengeResult): GracePeriodOtpFragment {
            val fragment = GracePeriodOtpFragment()
            val args = Bundle()
            args.putParcelable(ARG_CHALLENGE_RESULT, challenge)
            fragment.arguments = args
            return fragment
        }
    }
}
