/*
 * Base Compose fragment for a screen where the user enters a six-digit one-time code and submits
 * it. ContainerContent observes viewModel.uiModel and renders a banner, heading, PinView, error
 * text, resend link or info message, with BottomSection holding the verify button. Typed digits go
 * from PinView into local Compose state, and from there to viewModel.verifyOtp through the
 * keyboard Done action or the button. Success comes back through verifySuccessEvent, observed
 * after the view model is initialized, and finishes the host activity with RESULT_OK.
 * startCountDownTimer pushes resend countdown updates to the view model once a second for a
 * minute, and onDestroyView cancels it.
 */
package sg.com.brilalor.spservices.fragment

import android.app.Activity
import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.CtaButton
import app.ui.components.PinView
import app.ui.components.ItemText
import app.event.EventObserver
import extensions.toAnnotatedString
import java.util.regex.Matcher
import java.util.regex.Pattern
import keyboard.rememberImeState
import sg.com.brilalor.spservices.R
import ui.theme.AppTheme
import app.util.ServerTime
import utils.formatText
import app.viewmodel.coroutines.ElapsedTimeViewModel

abstract class BaseVerifyOtpFragment : BaseComposeFragment() {

    /**
     * Subclasses supply the concrete view model. Every piece of UI state read here, and every user
     * action, goes through it.
     */
    abstract val viewModel: ElapsedTimeViewModel

    /**
     * Kept so that a new countdown can cancel the running one and onDestroyView can stop it. It
     * stays null until startCountDownTimer first runs.
     */
    var resendOtpTimer: CountDownTimer? = null

    companion object {
        /**
         * Sets both the PinView cell count and the exact input length that enables verification.
         */
        private const val OTP_CODE_LENGTH = 6
    }

    @Preview
    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        // observeAsState gives null until the LiveData has a value. That is why each read below
        // uses a safe call with a fallback: the default banner, an empty heading, or an empty
        // button label.
        val uiModel by viewModel.uiModel.observeAsState()
        uiModel?.let {
            // This runs on every recomposition that has a model, not only once.
            setTitle(it.title)
        }
        // The resend tap flips this value rather than setting it to true. Each tap therefore
        // passes PinView a resetValue that differs from the previous one.
        var resetValue by remember { mutableStateOf(false) }
        // True only while the PinView text is exactly OTP_CODE_LENGTH characters long. It is
        // recomputed on every edit.
        var isVerifyButtonEnable by remember { mutableStateOf(false) }
        // Holds the latest PinView text. Both the Done action and BottomSection submit
        // otpValue.text.
        var otpValue by remember { mutableStateOf(TextFieldValue("")) }

        val scrollState = rememberScrollState()
        val imeState = rememberImeState()

        // Scroll to the end while the keyboard is shown so the input stays visible
        LaunchedEffect(imeState.value) {
            if (imeState.value) {
                scrollState.scrollTo(scrollState.maxValue)
            }
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // viewContent stretches from the top of the parent down to the top of viewBottom. The
            // scrollable area therefore shrinks to whatever height the button column needs.
            val (viewContent, viewBottom) = createRefs()
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .constrainAs(viewContent) {
                        top.linkTo(parent.top)
                        bottom.linkTo(viewBottom.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Bounding the height between the two links gives verticalScroll a finite
                        // viewport, so long content scrolls instead of pushing the button off
                        // screen.
                        height = Dimension.fillToConstraints
                    }
                    .padding(
                        start = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        end = dimensionResource(id = R.dimen.activity_horizontal_margin),
                        bottom = dimensionResource(id = R.dimen.activity_vertical_margin)
                    )
            ) {
                val (icOtpVerify, textViewRequireOtp, viewPinText, textViewOtpError, textViewResendOtp,
                    textViewOtpMessage) = createRefs()

                Image(
                    painter = painterResource(uiModel?.imageRes ?: R.drawable.banner_taltania_verify),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.vertical_margin_extra_large))
                        .constrainAs(icOtpVerify) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )

                ItemText(
                    text = uiModel?.heading.orEmpty(),
                    modifier = Modifier
                        .constrainAs(textViewRequireOtp) {
                            top.linkTo(icOtpVerify.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(
                            start = dimensionResource(R.dimen.horizontal_margin_small),
                            top = dimensionResource(R.dimen.vertical_margin_extra_large),
                            end = dimensionResource(R.dimen.horizontal_margin_small)
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

                // Each edit clears the view model error and re-checks the length. For example,
                // "12345" leaves verify disabled and "123456" enables it. Done submits only when
                // the length check passes; it skips the digit-only check that BottomSection adds.
                PinView(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.vertical_margin_large))
                        .constrainAs(viewPinText) {
                            top.linkTo(textViewRequireOtp.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    onValueChange = { value ->
                        viewModel.clearError()
                        isVerifyButtonEnable = value.length == OTP_CODE_LENGTH
                        otpValue = TextFieldValue(value)
                    },
                    digitCount = OTP_CODE_LENGTH,
                    cellSpacing = dimensionResource(R.dimen.horizontal_margin_small),
                    cellHeight = dimensionResource(R.dimen.edit_text_height),
                    keyboardActions = KeyboardActions(onDone = {
                        if (isVerifyButtonEnable) viewModel.verifyOtp(otpValue.text)
                    }),
                    isError = !uiModel?.errorMessage.isNullOrBlank(),
                    resetValue = resetValue
                )

                // Gone collapses this text while errorMessage is null or blank. The resend link,
                // anchored to this text's bottom, then sits directly under the pin cells.
                ItemText(
                    text = uiModel?.errorMessage.orEmpty(),
                    modifier = Modifier
                        .constrainAs(textViewOtpError) {
                            top.linkTo(viewPinText.bottom)
                            start.linkTo(viewPinText.start)
                            end.linkTo(viewPinText.end)
                            width = Dimension.fillToConstraints
                            visibility = if (uiModel?.errorMessage.isNullOrBlank()) {
                                Visibility.Gone
                            } else {
                                Visibility.Visible
                            }
                        }
                        .padding(top = dimensionResource(R.dimen.spacing_large)),
                    color = AppTheme.colors.error,
                    overflow = TextOverflow.Visible,
                    style = MaterialTheme.typography.subtitle2
                )

                // The whole resend area is skipped unless isResendVisible is explicitly true, so a
                // null model also hides it.
                if (uiModel?.isResendVisible == true) {
                    ItemText(
                        text = stringResource(id = R.string.challenge_otp_resend_button_label),
                        modifier = Modifier
                            .constrainAs(textViewResendOtp) {
                                top.linkTo(textViewOtpError.bottom)
                                start.linkTo(viewPinText.start)
                                // Invisible rather than Gone while an info message exists. The
                                // info message uses the same anchors (below the error, aligned to
                                // the pin start), so it takes the link's place on screen.
                                visibility = if (uiModel?.infoMessage.isNullOrBlank()) {
                                    Visibility.Visible
                                } else {
                                    Visibility.Invisible
                                }
                            }
                            .padding(top = dimensionResource(R.dimen.spacing_large))
                            .clickable {
                                // Flips the reset value for PinView, clears any error, then asks
                                // the view model for a new code.
                                resetValue = !resetValue
                                viewModel.clearError()
                                viewModel.requestOtp(false)
                            },
                        color = AppTheme.colors.primary,
                        style = MaterialTheme.typography.subtitle2
                    )

                    // The non-empty check here is what makes the !! on the next line hold.
                    if (!uiModel?.infoMessage.isNullOrEmpty()) {
                        ItemText(
                            text = formatText(uiModel!!.infoMessage).toAnnotatedString(),
                            modifier = Modifier
                                .constrainAs(textViewOtpMessage) {
                                    top.linkTo(textViewOtpError.bottom)
                                    start.linkTo(viewPinText.start)
                                }
                                .padding(top = dimensionResource(R.dimen.spacing_large)),
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(viewBottom) {
                        // Pinned between the content's bottom and the parent's bottom, with
                        // wrapped height, so the button stays at the bottom edge.
                        top.linkTo(viewContent.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.wrapContent
                    }
            ) {
                // Passes the current Compose state down, so a subclass overriding BottomSection
                // gets the same enable flag and text.
                BottomSection(isVerifyButtonEnable, otpValue, uiModel?.buttonLabel.orEmpty())
            }
        }
    }

    @Composable
    open fun BottomSection(
        isVerifyButtonEnable: Boolean,
        otpValue: TextFieldValue,
        bottomButtonLabel: String
    ) {
        // The pattern needs one or more digits and nothing else, so empty text fails. "12a456"
        // also fails even though its length enables the flag.
        val matcher: Matcher = Pattern.compile("^[0-9]+$").matcher(otpValue.text)
        val hasNumber = matcher.matches()

        // The button is enabled only when both the length check and the digit check pass.
        CtaButton(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin)),
            bottomButtonLabel, (isVerifyButtonEnable && hasNumber), {
                viewModel.verifyOtp(otpValue.text)
            })
    }

    /**
     * Gives any view model factory that reads this fragment's default creation extras an empty
     * set, replacing the extras the framework would otherwise provide.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return CreationExtras.Empty
    }

    override fun onViewModelInitialized() {
        // The base setup runs first, then the success observer is attached.
        super.onViewModelInitialized()
        // Observers
        viewModel.verifySuccessEvent.observe(viewLifecycleOwner, EventObserver {
            baseActivity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is hidden each time the fragment starts and again when it stops, so it does
        // not stay open across screen changes.
        baseActivity?.hideKeyboardFromFocus()
    }

    override fun onStop() {
        super.onStop()
        baseActivity?.hideKeyboardFromFocus()
    }

    fun startCountDownTimer() {
        // Cancels any running countdown first, so two timers never send updates at the same time.
        resendOtpTimer?.cancel()
        // Captured once, so every tick sends the same request time; the view model derives the
        // remaining time from it rather than from millisUntilFinished.
        val lastOtpRequestTime = ServerTime.now()
        // 60,000 ms in total with a tick every 1,000 ms gives about 60 onTick calls, followed by
        // onFinish.
        resendOtpTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                viewModel.updateResendCountdown(lastOtpRequestTime)
            }

            override fun onFinish() {
                // One last update when the minute is up, so the countdown state reaches its end.
                viewModel.updateResendCountdown(lastOtpRequestTime)
            }
        }
        resendOtpTimer?.start()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away, so no ticks reach the view model afterwards. The
        // reference itself is kept, not set to null.
        resendOtpTimer?.cancel()
        super.onDestroyView()
    }
}
