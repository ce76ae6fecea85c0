/*
 * Shows a scrollable screen where a signed-in user requests a password change, then logs the user
 * out once the request succeeds. The button calls the view model's submitPasswordChange, and the
 * outcome comes back through passwordResetSent or errorEvent, both observed in
 * onViewModelInitialized against the view lifecycle. On a reset event the fragment tells the view
 * model, shows a confirmation dialog, and on OK logs out and opens the login route with an
 * unauthorized-redirect extra. doBindings sets the action-bar title and up arrow, and
 * ContainerContent supplies the Compose layout.
 */
package sg.com.brilalor.spservices.fragment

import app.analytics.MapUtils
import app.analytics.ScreenRoutes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ItemText
import app.ui.components.PaddedButton
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.model.BundleData
import app.model.Label
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ChangePasswordViewModel
import ui.theme.AppTheme
import androidx.compose.foundation.layout.Spacer

@AndroidEntryPoint
class ChangePasswordFragmentV2 : Hilt_ChangePasswordFragmentV2() {
    /**
     * Preview entry that only delegates to the base class's ContainerContentPreview.
     */
    @Composable
    private fun ContainerPreview() {
        super.ContainerContentPreview()
    }

    @Composable
    override fun ContainerContent() {
        // The Box paints the theme background over the whole screen, so the colour also fills the
        // area below content shorter than the screen.
        Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
            // verticalScroll comes before padding in the chain, so the padding sits inside the
            // scrolled content and scrolls with it instead of framing a fixed viewport.
            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(dimensionResource(R.dimen.activity_vertical_margin)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.vertical_margin_extra_large)),
                )
                // ContentScale.FillWidth scales the drawable to the column's width, keeping its
                // aspect ratio.
                Image(
                    painter = painterResource(R.drawable.password_160_px),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillWidth,
                )
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.vertical_spacing_small)),
                )
                // The minimum height equal to the bottom button height keeps the spacing below a
                // short description the same as for a longer one.
                ItemText(
                    text = stringResource(R.string.change_password_description),
                    modifier =
                        Modifier.fillMaxWidth()
                            .heightIn(min = dimensionResource(R.dimen.bottom_button_height)),
                    color = AppTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                )
                Spacer(
                    modifier = Modifier.height(dimensionResource(R.dimen.vertical_margin_extra_large)),
                )
                // The click only starts the request; success or failure arrives later through the
                // observers registered in onViewModelInitialized.
                PaddedButton(
                    text = stringResource(R.string.change_password_button),
                    onClick = { viewModel.submitPasswordChange() },
                    modifier = Modifier.fillMaxWidth().heightIn(min = dimensionResource(R.dimen.bottom_button_height)),
                    contentDescription = stringResource(R.string.talkback_password_change),
                )
            }
        }
    }

    companion object {
        fun newInstance() = ChangePasswordFragmentV2()
    }

    /**
     * viewModels() scopes the view model to this fragment and builds it with the creation extras
     * from the override at the end of the class.
     */
    override val viewModel: ChangePasswordViewModel by viewModels()

    override fun doBindings() {
        super.doBindings()
        setTitle(R.string.title_change_password)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // re-created view does not get a second subscription.
        viewModel.passwordResetSent.observe(
            viewLifecycleOwner,
            EventObserver {
                // The view model is notified before the dialog is shown.
                viewModel.onPasswordResetSent()
                showResetPasswordSuccess()
            },
        )
        // Errors go to the shared defaultErrorHandler instead of being handled on this screen.
        viewModel.errorEvent.observe(viewLifecycleOwner, defaultErrorHandler)
    }

    override fun screenViewTrackData(): TrackData? =
        TrackScreenViewHelper.buildScreenView(
            "Change Password Screen",
            "Profile",
        )

    private fun showResetPasswordSuccess() {
        showDialog(
            title = getString(R.string.title_password_reset_sent),
            message = getString(R.string.password_sent_message),
            positiveText = getString(R.string.ok),
            onPositive = {
                // log out and redirect as unauthorized
                viewModel.logout()
                baseActivity?.run {
                    // The extra marks the login screen as reached through an unauthorized
                    // redirect; the value is the string "true", not a boolean.
                    val extras = MapUtils.singleEntryMap("sg.com.brilalor.spservices.UnauthorizedRedirect", "true")
                    // Navigation runs only when baseActivity is non-null, but logout has already
                    // been called by then in either case.
                    navigateTo(
                        Label(
                            ScreenRoutes.LOGIN,
                            BundleData(0 or 8, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null),
                        ),
                    )
                }
            },
        )
    }

    /**
     * The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        return super.defaultViewModelCreationExtras
    }
}
