/*
 * Shows a scrollable multi-factor enrolment prompt with an icon, a title, a message taken from app
 * config, and Proceed and Cancel buttons. Proceed calls postMfaChallengeToken on the view model
 * through onIO. The fragment waits for the view model's observers: an mfaToken event opens
 * MfaAuthenticationFragment as a grace-period enrolment, and a navigation event finishes the host
 * activity. Cancel finishes the activity directly. onStart hides the action bar's up arrow and
 * onStop shows it again.
 */
package sg.com.brilalor.spservices.fragment.mfa

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.Button
import app.ui.components.ItemText
import app.ui.components.ButtonStyle
import app.mfa.postMfaChallengeToken
import dagger.hilt.android.AndroidEntryPoint
import extensions.toAnnotatedString
import androidx.core.text.HtmlCompat
import app.event.EventObserver
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.BaseComposeFragment
import sg.com.brilalor.spservices.viewmodel.mfa.MfaLandingViewModel
import ui.theme.LocalAppColors

/**
 * A simple [Fragment] subclass.
 *
 */
@AndroidEntryPoint
class MfaLandingFragment : Hilt_MfaLandingFragment() {

    /**
     * Created lazily on first access and scoped to this fragment; its factory comes from Hilt
     * through the creation extras below.
     */
    override val viewModel: MfaLandingViewModel by viewModels()

    /**
     * Preview only: it renders the base class's preview content, not this screen's layout.
     */
    @Preview
    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        // The column fills the screen and centres its single child vertically. Vertical scrolling
        // keeps the buttons reachable when the content is taller than the screen, for example with
        // large fonts or a long config message.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColors.current.background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = dimensionResource(R.dimen.activity_vertical_margin),
                        start = dimensionResource(R.dimen.activity_horizontal_margin),
                        end = dimensionResource(R.dimen.activity_horizontal_margin)
                    )
            ) {
                // There is one reference per child, five in all. Each child's top links to the
                // bottom of the one before it, and its start and end link to the parent, so the
                // items stack in this order and are centred horizontally.
                val (icOtpVerify, textViewTitle, textViewDescription, buttonProceed, buttonCancel) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.ic_otp_verify),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(icOtpVerify) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
                ItemText(
                    text = stringResource(id = R.string.mfa_verification),
                    modifier = Modifier
                        .constrainAs(textViewTitle) {
                            top.linkTo(icOtpVerify.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h3
                )
                // The message is read from config under "mfa_config_enforcement_message" on every
                // recomposition. It is parsed as HTML in legacy mode and converted to an annotated
                // string, so markup in the config value shows up as styling rather than as literal
                // tags.
                ItemText(
                    text = HtmlCompat.fromHtml(
                            viewModel.vmInjectionWrapper.appConfigManager.getConfig()
                                .readString("mfa_config_enforcement_message"), HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).toAnnotatedString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(textViewDescription) {
                            top.linkTo(textViewTitle.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .padding(top = dimensionResource(R.dimen.activity_vertical_margin)),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // The click only starts the request and doesn't navigate. The screen moves on only
                // when mfaToken or navigation emits to the observers in onViewModelInitialized.
                Button(
                    text = stringResource(id = R.string.proceed),
                    onClick = {
                        viewModel.onIO { viewModel.postMfaChallengeToken() }
                    },
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.vertical_margin_large),
                            start = dimensionResource(R.dimen.horizontal_margin_large),
                            end = dimensionResource(R.dimen.horizontal_margin_large)
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.bottom_button_height))
                        .constrainAs(buttonProceed) {
                            top.linkTo(textViewDescription.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                )
                // Cancel finishes the whole host activity rather than popping this fragment. If
                // baseActivity is null, the click does nothing.
                Button(
                    text = stringResource(id = R.string.cancel),
                    onClick = {
                        baseActivity?.finish()
                    },
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.vertical_spacing_small),
                            start = dimensionResource(R.dimen.horizontal_margin_large),
                            end = dimensionResource(R.dimen.horizontal_margin_large)
                        )
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.bottom_button_height))
                        .constrainAs(buttonCancel) {
                            top.linkTo(buttonProceed.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    style = ButtonStyle.BORDER_BUTTON
                )
            }
        }
    }

    /**
     * The fragment's own creation extras: Hilt's view-model factory needs the saved-state owner in
     * them; getInstance passes no arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        // The base extras are returned unchanged.
        return super.defaultViewModelCreationExtras
    }

    override fun onStart() {
        super.onStart()

        // The action bar flag is turned off while this screen is shown and restored in onStop.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onStop() {
        super.onStop()

        // This sets the flag back to true unconditionally, so any screen shown after this one gets
        // the up arrow whatever its state was before onStart.
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title string matches the heading drawn in the layout.
        setTitle(R.string.mfa_verification)
    }

    override fun onViewModelInitialized() {
        // The base class runs first, before the observers below are registered. They use
        // viewLifecycleOwner, so they are removed when the view is destroyed.
        super.onViewModelInitialized()

        viewModel.apply {
            // A token event leads to the authentication screen as a grace-period enrolment, so
            // that its OTP step is the grace-period one.
            mfaToken.observe(viewLifecycleOwner, EventObserver { it ->
                navigateTo(MfaAuthenticationFragment.getInstance(mfaToken = it, gracePeriodEnrolment = true))
            })
            // Any navigation event finishes the activity, and its payload is ignored.
            navigation.observe(viewLifecycleOwner, EventObserver {
                baseActivity?.finish()
            })
        }
    }

    companion object {
        /**
         * No arguments or bundle are set, so the screen's state comes only from the view model and
         * app config.
         */
        fun getInstance(): MfaLandingFragment {
            return MfaLandingFragment()
        }
    }
}
