/*
 * Builds a Compose screen where the user enters a six-digit one-time code and submits it to the
 * view model. ContainerContent collects the view model's uiState and uses it for the title, icon,
 * subtitle, error text, resend visibility and button label. It also keeps two pieces of local
 * state: the entered text and whether its length is complete. PinView updates both, and they are
 * read by the keyboard Done action and passed into BottomSection. Both submit paths call
 * viewModel.handleMfaToken with the entered text. Subclasses can override BottomSection and
 * ResendOtpSection to change the button and the area under the pin.
 */
package sg.com.brilalor.spservices.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import app.ui.components.CtaButton
import app.ui.components.ItemText
import app.ui.components.PinView
import ui.theme.AppTheme
import keyboard.rememberImeState
import app.viewmodel.coroutines.BaseAuth0ViewModel
import sg.com.brilalor.spservices.R

/**
 * Base class for fragment verify OTP
 */
abstract class BaseAuth0VerifyOtpFragment : BaseComposeFragment() {

    /**
     * viewModels() creates the view model lazily on first access, scoped to this fragment, and
     * this overrides the property declared by BaseComposeFragment.
     */
    override val viewModel: BaseAuth0ViewModel by viewModels()

    companion object {
        private const val TAG = "BaseAuth0VerifyOtpFragment"
        // Both the PinView length and the verify-enable check in onValueChange use this.
        private const val OTP_CODE_LENGTH = 6
    }

    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        val uiModel by viewModel.uiState.collectAsState()

        // Called in the composition body, so the title is set again on every recomposition and
        // follows uiModel.title when it changes.
        setTitle(uiModel.title)

        var resetValue by remember {
            mutableStateOf(false)
        }
        // True only when the entered text has exactly OTP_CODE_LENGTH characters. For example,
        // "12345" gives false and "123456" gives true. Digits are checked separately at submit
        // time.
        var isVerifyButtonEnable by remember { mutableStateOf(false) }
        // Holds the last text reported by PinView, wrapped as a TextFieldValue. It starts empty,
        // so submission is gated off until the user types.
        var otpValue by remember {
            mutableStateOf(TextFieldValue(""))
        }

        ConstraintLayout(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.lightBackground)
        ) {
            // The content's bottom is linked to the button's top, so the scrollable content takes
            // only the height left above the wrap-content button.
            val (viewContent, viewBottom) = createRefs()

            val scrollState = rememberScrollState()
            val imeState = rememberImeState()

            // Keep the bottom of the content visible while the keyboard is shown
            LaunchedEffect(imeState.value) {
                if (imeState.value) {
                    // The effect is keyed on imeState.value, so it restarts each time the keyboard
                    // appears or hides. It jumps without animation, and only when the keyboard is
                    // shown.
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
                    .constrainAs(viewContent) {
                        top.linkTo(parent.top)
                        bottom.linkTo(viewBottom.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // With fillToConstraints the column is bounded by its links, which is what
                        // gives verticalScroll a finite viewport to scroll within.
                        height = Dimension.fillToConstraints
                    }
                    .padding(
                        start = dimensionResource(R.dimen.activity_horizontal_margin),
                        end = dimensionResource(R.dimen.activity_horizontal_margin),
                        bottom = dimensionResource(R.dimen.activity_vertical_margin)
                    )
            ) {
                Image(
                    painter = painterResource(uiModel.icon),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.vertical_margin_extra_large))
                )

                ItemText(
                    text = uiModel.subtitle,
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.horizontal_margin_small),
                        top = dimensionResource(R.dimen.vertical_margin_extra_large),
                        end = dimensionResource(R.dimen.horizontal_margin_small)
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )

                ConstraintLayout(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(AppTheme.colors.lightBackground)
                ) {
                    // Refs for the pin field, the error text and the resend area. The last two are
                    // attached only when their composables are actually composed.
                    val (viewPinText, textViewOtpError, viewResendOtp) = createRefs()

                    // The same non-blank errorMessage check drives both the pin field's error
                    // styling and the error text shown below it.
                    PinView(
                        modifier = Modifier
                            .padding(top = dimensionResource(R.dimen.vertical_margin_large))
                            .constrainAs(viewPinText) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                        length = OTP_CODE_LENGTH,
                        size = dimensionResource(R.dimen.edit_text_height),
                        fixedSpacing = dimensionResource(R.dimen.horizontal_margin_small),
                        isError = uiModel.errorMessage.isNotBlank(),
                        resetOnChange = resetValue,
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (isVerifyButtonEnable && Regex("^[0-9]+$").matches(otpValue.text)) {
                                    // The keyboard Done action submits only when the field holds
                                    // six digits, the same gate the default button uses.
                                    viewModel.handleMfaToken(otpValue.text)
                                }
                            }
                        ),
                        onValueChange = {
                            if (it.isNotBlank()) {
                                // Any non-blank input clears the view model's error, so typing
                                // after a failed attempt removes both the error text and the error
                                // styling. An empty value leaves the error in place.
                                viewModel.clearErrorMessage()
                            }
                            isVerifyButtonEnable = (it.length == OTP_CODE_LENGTH)
                            otpValue = TextFieldValue(it)
                        }
                    )

                    // The error text is composed only while a message exists. Because of this, the
                    // textViewOtpError ref has nothing attached otherwise.
                    if (uiModel.errorMessage.isNotBlank()) {
                        ItemText(
                            text = uiModel.errorMessage,
                            modifier = Modifier
                                .constrainAs(textViewOtpError) {
                                    top.linkTo(viewPinText.bottom)
                                    start.linkTo(viewPinText.start)
                                    end.linkTo(viewPinText.end)
                                    width = Dimension.fillToConstraints
                                }
                                .padding(top = dimensionResource(R.dimen.spacing_large)),
                            style = MaterialTheme.typography.subtitle2,
                            color = AppTheme.colors.error,
                            overflow = TextOverflow.Visible
                        )
                    }

                    if (uiModel.isResendOtpVisible) {
                        Box(
                            Modifier.constrainAs(viewResendOtp) {
                                top.linkTo(
                                    if (uiModel.errorMessage.isNotBlank()) {
                                        textViewOtpError.bottom
                                    } else {
                                        viewPinText.bottom
                                    }
                                )
                                // Sharing the pin field's start and end, with fillToConstraints
                                // width, keeps the resend area exactly as wide as the pin row.
                                start.linkTo(viewPinText.start)
                                end.linkTo(viewPinText.end)
                                width = Dimension.fillToConstraints
                            }
                        ) {
                            ResendOtpSection()
                        }
                    }
                }
            }

            // Bottom button
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.colors.surface)
                    .constrainAs(viewBottom) {
                        // The top is linked to the content and the bottom to the parent, with
                        // wrap-content height, which keeps the button pinned at the bottom below
                        // the scrolling content.
                        top.linkTo(viewContent.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        height = Dimension.wrapContent
                    }
            ) {
                // Current local state and the label are passed positionally, so an override of
                // BottomSection gets the same values the default button uses.
                BottomSection(
                    isVerifyButtonEnable,
                    otpValue,
                    uiModel.buttonLabel,
                )
            }
        }
    }

    @Composable
    open fun BottomSection(
        isVerifyButtonEnable: Boolean,
        otpValue: TextFieldValue,
        bottomButtonLabel: String,
    ) {
        CtaButton(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin)),
            bottomButtonLabel,
            isVerifyButtonEnable && Regex("^[0-9]+$").matches(otpValue.text),
            onClick = {
                viewModel.handleMfaToken(otpValue.text)
            }
        )
    }

    @Composable
    open fun ResendOtpSection() {
    }

    open fun requestResendOtp() {
        // Should implement
    }
}
