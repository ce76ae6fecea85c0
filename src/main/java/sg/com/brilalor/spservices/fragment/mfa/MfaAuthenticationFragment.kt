/*
 * Collects a Singapore mobile number for multi-factor authentication, requests a one-time password
 * for it, and moves to the next screen once that request reports back. getInstance packs the token
 * and two flags into the fragment arguments, and onViewCreated reads them back. The Compose form
 * keeps the typed number and its validity in remembered state. The bottom button passes the token
 * and number to the activity-scoped view model, whose otpRequest events are observed in
 * onViewModelInitialized to choose the next fragment. Because the view model comes from
 * activityViewModels, it is shared with other fragments hosted by the same activity.
 */
package sg.com.brilalor.spservices.fragment.mfa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.ColorPalette
import sg.com.brilalor.spservices.R
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.viewmodel.mfa.MfaMobileNumberViewModel
import app.ui.components.Button
import app.ui.components.ItemText
import app.ui.components.DecoratedTextField
import app.event.EventObserver
import androidx.compose.foundation.interaction.MutableInteractionSource
import keyboard.keyboardAsState
import app.logging.LogDispatcher
import app.logging.LogLevel
import resource.annotatedStringResource
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import validation.matchesPattern

/**
 * Lays out, in one Row, a subtitle-coloured h6 title, a strip of height dimen_size_h1 painted in
 * the unfocused colour, and a spacer of height dimen_size_h8 that adds height but no width.
 */
internal val lambda1: @Composable () -> Unit = {
    Row(Modifier, Arrangement.Start, Alignment.Top) {
        ItemText(
            text = stringResource(R.string.dev_regi_sendfail_title),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.horizontal_margin_medium)),
            color = ColorPalette.subtitle,
            style = MaterialTheme.typography.h6
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(R.dimen.dimen_size_h1))
                .fillMaxWidth()
                .background(color = ColorPalette.unfocused)
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dimen_size_h8)))
    }
}

/**
 * Fragment for the MFA mobile number screen
 */
@AndroidEntryPoint
class MfaAuthenticationFragment : Hilt_MfaAuthenticationFragment() {

    /**
     * Scoped to the host activity, so the instance and its otpRequest stream outlive this
     * fragment's view.
     */
    override val viewModel: MfaMobileNumberViewModel by activityViewModels()

    /**
     * Copied from the arguments in onViewCreated and forwarded to MfaOtpFragment, never read for
     * navigation here.
     */
    private var navigateBack = false
    /**
     * Filled from the arguments in onViewCreated; the bottom button sends it with every OTP
     * request.
     */
    var mfaToken: String = ""

    /**
     * Reports an empty set of default creation extras for this fragment, so a ViewModel built from
     * the fragment's own defaults receives no entries from it.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    override fun onStart() {
        super.onStart()

        // Hides any keyboard still open from a previous screen each time the fragment becomes
        // visible.
        baseActivity?.hideKeyboardFromFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.action_beneficiary_scheme_my_single_pass)
        // Falls back to false when there are no arguments; the key must match the one written in
        // getInstance.
        navigateBack =
            arguments?.getBoolean("sg.com.brilalor.spservices.NavigateBack")
                ?: false

        // orEmpty turns a missing argument into "", so the blank check below also covers fragments
        // created without getInstance.
        mfaToken = arguments?.getString(ARG_MFA_TOKEN).orEmpty()

        // isBlank catches both "" and whitespace-only tokens such as "  ".
        if (mfaToken.isBlank()) {
            LogDispatcher.getInstance()?.log(TAG, "MFA token or oobCode is empty", LogLevel.ERROR)
            // Closes the whole host activity rather than only this screen, since no OTP can be
            // requested without a token.
            baseActivity?.finish()
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and re-attached when it is recreated.
        viewModel.otpRequest.observe(viewLifecycleOwner, EventObserver { otpRequest ->
            if (arguments?.getBoolean(ARG_GRACE_PERIOD_ENROLMENT) == true) {
                // The grace-period flag is read from the arguments at event time; missing
                // arguments count as false and take the branch below.
                navigateTo(
                    GracePeriodOtpFragment.getInstance(otpRequest)
                )
            } else {
                navigateTo(
                    MfaOtpFragment.getInstance(navigateBack, otpRequest)
                )
            }
        })

    }

    /**
     * Builds the scrolling form and the pinned action bar; all input state lives in remembered
     * Compose state, not in fragment fields.
     */
    @Composable
    override fun ContainerContent() {

        // Starts as true so the field shows no error before the user types; it only turns false
        // after an edit fails the pattern.
        val isValidPhoneState = remember {
            mutableStateOf(true)
        }

        val phoneState = remember {
            mutableStateOf(TextFieldValue())
        }

        val scrollState = rememberScrollState()

        // Scroll the form to its end whenever the keyboard state changes
        LaunchedEffect(keyboardAsState().value) {
            scrollState.scrollTo(scrollState.maxValue)
        }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
        ) {
            // content is the scrolling form and bottomStickyCta is the bar pinned under it.
            val (content, bottomStickyCta) = createRefs()

            // The bottom of this column is linked to the top of the action bar, and
            // fillToConstraints sizes it to exactly the gap between them. Because verticalScroll
            // comes after constrainAs, the form scrolls inside that gap instead of sliding under
            // the button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .constrainAs(content) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(bottomStickyCta.top)
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(scrollState)
            ) {

                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.vertical_margin_large))
                )

                ItemText(
                    text = annotatedStringResource(2131890080),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
                    style = AppTheme.typography.body
                )

                ItemText(
                    text = stringResource(2131891194),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.vertical_margin_large),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        ),
                    style = AppTheme.typography.body
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = dimensionResource(R.dimen.space),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        )
                ) {
                    // Worked example with the pattern in onValueChange: "91234567" is valid, while
                    // "61234567" (wrong first digit) and "9123456" (seven digits) set isError. The
                    // area code shown by leadingIcon is never part of the text value.
                    DecoratedTextField(
                        value = phoneState.value,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(2131886933),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        supportingText = stringResource(2131886968),
                        isError = !isValidPhoneState.value,
                        leadingIcon = {
                            ItemText(text = stringResource(R.string.singapore_area_code))
                        },
                        maxLength = PHONE_LENGTH,
                        onValueChange = {
                            phoneState.value = it
                            // 8 digits starting with 8 or 9
                            isValidPhoneState.value = matchesPattern(it.text, "^([89])([0-9]){7}$")
                        }
                    )
                }

                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin))
                )
            }

            // Sized to its content and pinned to the parent bottom, so it stays visible while the
            // form above scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppTheme.colors.surface)
                    .constrainAs(bottomStickyCta) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.wrapContent
                    },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Divider(
                    color = AppTheme.colors.divider,
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin))
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.dimen_size_h1))
                )

                // enabled re-runs the pattern on the current text at each recomposition instead of
                // reading isValidPhoneState. This keeps the button disabled on an empty field even
                // though no error is shown there. A click with "91234567" calls
                // requestOtp(mfaToken, "91234567") without the area code, and the result arrives
                // later through otpRequest.
                Button(
                    text = stringResource(2131887235),
                    onClick = {
                        viewModel.requestOtp(mfaToken, phoneState.value.text)
                        baseActivity?.hideKeyboardFromFocus()
                    },
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(R.dimen.activity_vertical_margin),
                            start = dimensionResource(R.dimen.activity_horizontal_margin),
                            end = dimensionResource(R.dimen.activity_horizontal_margin)
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.bottom_button_height)),
                    enabled = matchesPattern(phoneState.value.text, "^([89])([0-9]){7}$")
                )

                // Link-styled text in the primary colour, made clickable with the theme's current
                // indication.
                ItemText(
                    text = stringResource(2131891741),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(bottom = dimensionResource(R.dimen.activity_vertical_margin))
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = LocalIndication.current,
                            onClick = {}
                        ),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.primary
                )
            }
        }
    }

    @Composable
    @Preview(showBackground = true)
    private fun ContainerPreview() {
        // Delegates the preview to the base class's ContainerContentPreview.
        super.ContainerContentPreview()
    }

    companion object {

        /**
         * Matches the pattern's length of one leading 8 or 9 plus seven more digits, and is passed
         * to the field as maxLength.
         */
        private const val PHONE_LENGTH = 8

        /**
         * The argument keys are shared by getInstance, which writes them, and onViewCreated and
         * the otpRequest observer, which read them.
         */
        private const val ARG_MFA_TOKEN = "arg_mfa_token"
        private const val ARG_GRACE_PERIOD_ENROLMENT = "arg_grace_period_enrolment"

        /**
         * Tag attached to the error logged when the token is blank.
         */
        private const val TAG = "MfaAuthenticationFragment"

        /**
         * Creates and returns an instance of [MfaAuthenticationFragment]
         */
        fun getInstance(
            navigateBack: Boolean = false,
            mfaToken: String,
            gracePeriodEnrolment: Boolean = false
        ): MfaAuthenticationFragment {
            // mfaToken has no default; passing a blank token makes onViewCreated log an error and
            // finish the activity. Both flags default to false, which leads to MfaOtpFragment and
            // no back navigation flag.
            return MfaAuthenticationFragment().apply {
                arguments = Bundle().apply {
                    // This literal key is repeated in onViewCreated rather than shared through a
                    // constant, so both places must be changed together.
                    putBoolean("sg.com.brilalor.spservices.NavigateBack", navigateBack)
                    putString(ARG_MFA_TOKEN, mfaToken)
                    putBoolean(ARG_GRACE_PERIOD_ENROLMENT, gracePeriodEnrolment)
                }
            }
        }

    }

}
