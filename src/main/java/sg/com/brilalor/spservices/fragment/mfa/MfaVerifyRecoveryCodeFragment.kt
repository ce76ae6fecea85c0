/*
 * Shows the screen where a user signs in with an MFA recovery code instead of a second factor. The
 * fragment is built with a navigate-back flag and an MFA token, and onViewCreated copies both out
 * of its arguments. The Compose layout has a scrolling text field and a pinned footer whose Next
 * button sends the token and the typed code to the view model. The view model answers through two
 * events: one opens RecoveryCodeFragment with the flag stored earlier, and the other finishes the
 * host activity with RESULT_OK.
 */
package sg.com.brilalor.spservices.fragment.mfa

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import app.ui.components.CtaButton
import app.ui.components.ItemText
import app.ui.components.DecoratedTextField
import app.event.EventObserver
import androidx.compose.foundation.interaction.MutableInteractionSource
import keyboard.rememberImeState
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.mfa.MfaRecoveryCodeViewModel
import ui.theme.AppTheme

class MfaVerifyRecoveryCodeFragment : Hilt_MfaVerifyRecoveryCodeFragment() {
    override val viewModel: MfaRecoveryCodeViewModel by viewModels()
    companion object {
        private const val ARG_MFA_TOKEN = "arg_mfa_token"
        // The flag is stored under a literal key and the token under ARG_MFA_TOKEN, and
        // onViewCreated reads both back with the same keys. Renaming either key here without
        // changing the reads would leave the token empty and the flag false.
        fun getInstance(navigateBack: Boolean, mfaToken: String): MfaVerifyRecoveryCodeFragment {
            return MfaVerifyRecoveryCodeFragment().apply {
                val args = Bundle()
                args.putBoolean("sg.com.brilalor.spservices.NavigateBack", navigateBack)
                args.putString(ARG_MFA_TOKEN, mfaToken)
                arguments = args
            }
        }
    }

    /**
     * Stays empty until onViewCreated runs. The Next handler sends whatever is held here, so a
     * fragment created without the token argument sends an empty token.
     */
    private var mfaToken: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.sp_recovery_code)
        // Falls back to an empty string when the arguments or the key are absent.
        mfaToken = arguments?.getString(ARG_MFA_TOKEN) ?: ""
        // The flag is kept on the view model, not in the fragment, because the recovery-code
        // observer later passes it on to RecoveryCodeFragment. It is false when not supplied.
        viewModel.shouldNavigateBackOnVerification =
            arguments?.getBoolean("sg.com.brilalor.spservices.NavigateBack") ?: false
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observing with viewLifecycleOwner ties the observer to the view, so nothing navigates
        // once the view is destroyed. Each code delivered is handed to the next screen together
        // with the stored navigate-back flag.
        viewModel.recoveryCodeEvent.observe(viewLifecycleOwner, EventObserver { recoveryCode ->
            navigateTo(RecoveryCodeFragment.newInstance(recoveryCode, viewModel.shouldNavigateBackOnVerification))
        })

        // Sets the result before finishing so the caller of the activity sees RESULT_OK. With no
        // attached activity, both calls are skipped through the safe calls.
        viewModel.exitAppEvent.observe(viewLifecycleOwner, EventObserver {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        })
    }

    @Composable
    override fun ContainerContent() {
        // Starts true so an untouched, empty field is not drawn in error. It becomes false only
        // after the user clears text they had typed.
        val isRecoveryCodeState = remember { mutableStateOf(true) }
        val recoveryCodeState = remember { mutableStateOf(TextFieldValue()) }
        // Starts at null, meaning there is no reported error, until the view model posts a
        // message.
        val inlineErrorMessage = viewModel.errorMessage.observeAsState(null)
        val scrollState = rememberScrollState()
        val imeState = rememberImeState()
        // Scroll to the end while the keyboard is shown
        LaunchedEffect(imeState.value) {
            if (imeState.value) scrollState.scrollTo(scrollState.maxValue)
        }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // The content column's bottom is linked to the footer's top and uses
            // fillToConstraints, so the content takes only the height left above the footer and
            // scrolls. The footer keeps its wrapped height at the bottom of the screen.
            val (viewContent, viewBottom) = createRefs()
            // This scroll state is the one wired to the content column's verticalScroll. Its
            // effect restarts each time the keyboard state flips, but it only scrolls when the
            // keyboard becomes visible, so the field stays in view above the footer.
            val scrollState = rememberScrollState()
            val imeState = rememberImeState()
            LaunchedEffect(imeState.value) {
                if (imeState.value) scrollState.scrollTo(scrollState.maxValue)
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(
                    top = dimensionResource(R.dimen.vertical_margin_large),
                    start = dimensionResource(R.dimen.activity_horizontal_margin),
                    end = dimensionResource(R.dimen.activity_horizontal_margin),
                    bottom = dimensionResource(R.dimen.activity_vertical_margin)
                )
                .constrainAs(viewContent) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(viewBottom.top)
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(scrollState)
            )
            {
                ItemText(
                    text = stringResource(id = R.string.enter_recovery_code),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    style = MaterialTheme.typography.h6
                )
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.activity_vertical_margin))) {

                    DecoratedTextField(
                        value = recoveryCodeState.value,
                        modifier = Modifier.fillMaxWidth(),
                        label = stringResource(id = R.string.recovery_code),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done),
                        supportingText = stringResource(id = R.string.enter_recovery_code_hint),
                        // An emptied field counts as an error, otherwise only a reported error does
                        isError = if (isRecoveryCodeState.value) !inlineErrorMessage.value.isNullOrBlank() else true,
                        onValueChange = {
                            recoveryCodeState.value = it
                            isRecoveryCodeState.value =
                                it.text.isNullOrBlank().not()
                            if (it.text.isNullOrBlank().not()) viewModel.resetError()
                        }
                    )
                }
            }
            Column(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppTheme.colors.footerBackground)
                .constrainAs(viewBottom) {
                    top.linkTo(viewContent.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                }
            ) {
                CtaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(R.dimen.activity_vertical_margin)),
                    text = stringResource(id = R.string.next),
                    enabled = recoveryCodeState.value.text.isBlank()
                        .not()
                ) {
                    // The progress indicator is shown before the request starts. The request uses
                    // the token read in onViewCreated and the current field text.
                    baseActivity?.setProgressVisible(true)
                    viewModel.requestLogInWithRecoveryCode(mfaToken, recoveryCodeState.value.text)
                }
                Box(modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.activity_vertical_margin),
                    )
                    .fillMaxWidth()
                    .wrapContentHeight(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    ItemText(
                        text = stringResource(id = R.string.back),
                        modifier = Modifier
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = LocalIndication.current
                            )
                            {
                                // Back is delegated to the activity's own back handling rather
                                // than popping this fragment directly.
                                baseActivity?.onBackPressed()
                            }
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(bottom = dimensionResource(id = R.dimen.activity_vertical_margin)),
                        style = MaterialTheme.typography.h6,
                        color = AppTheme.colors.buttonPrimary,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * Used only for the design-time preview. Nothing in this file calls it at runtime.
     */
    @Preview
    @Composable
    private fun ContainerPreview() {
        ContainerContentPreview()
    }
}
