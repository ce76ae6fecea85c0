/*
 * Renders a Compose screen where a user who already has a profile re-enters their password, and
 * then hands that password to fingerprint setup. ContainerContent shows the form only when the
 * view model returns a user. Otherwise it logs a warning and shows an error dialog that goes back.
 * On confirm, the email and password are stored as viewModel.credentials. Auth0 users trigger an
 * analytics report, and other users run verifyLogin on an IO thread. LiveData events from the view
 * model then drive the rest: navigation logs in through Auth0LoginHelper, action opens the
 * fingerprint dialog, and a successful fingerprint dismissal saves the credentials to
 * userProvider.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.components.ButtonStyle
import app.ui.components.DecoratedTextField
import app.ui.components.ItemText
import app.ui.components.PaddedButton
import app.analytics.TextContentObserver
import dagger.hilt.android.AndroidEntryPoint
import app.event.EventObserver
import app.domain.AnalyticsTracker
import app.logging.LogDispatcher
import app.logging.LogLevel
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.fragment.interfaces.FingerprintCallback
import sg.com.brilalor.spservices.viewmodel.SetupBiometricViewModel
import ui.theme.AppTheme

@AndroidEntryPoint
class SetupBiometricFragment : Hilt_SetupBiometricFragment() {

    /**
     * Scoped to the hosting activity, so user, credentials and biometricEnabled are shared with
     * other fragments of the same activity rather than reset per fragment.
     */
    override val viewModel: SetupBiometricViewModel by activityViewModels()

    /**
     * Created in onViewModelInitialized and null before that, so the navigation observer reaches
     * it with a safe call.
     */
    private var auth0LoginHelper: Auth0LoginHelper? = null

    /**
     * Set only from API 23 (M) upward. Below that it stays null, which makes biometricEnabled
     * false and makes showFingerprintDialog log a warning instead of showing anything.
     */
    private var fingerprintUiHelper: FingerprintUiHelper? = null

    @Composable
    override fun ContainerContent(){
        // A null user means there is no email to pre-fill or submit, so the form is not shown at
        // all.
        viewModel.getUser()?.let {
            SetupBiometricCompose()
        } ?: run {
            // Lazily creates the shared LogDispatcher with a double-checked lock. The result is
            // still nullable because instance is read again after the lock.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.logDefault(
                TAG,
                "Get profile info failed",
                LogLevel.WARNING
            )
            // The positive button pops back from this screen, since nothing here can be done
            // without a user.
            showDialog(
                getString(R.string.oops),
                getString(R.string.generic_error),
                positiveText = getString(R.string.try_again),
                onPositive = {
                    baseActivity?.onBackPressed()
                }
            )
        }
    }

    @Composable
    fun SetupBiometricCompose() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
        ) {
            // Vertical scrolling keeps the confirm button and terms reachable on short screens or
            // when the keyboard is open.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(dimensionResource(R.dimen.activity_vertical_margin)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.vertical_margin_large)))
                ItemText(
                    text = stringResource(R.string.setup_acc_title),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.subtitle,
                    textAlign = TextAlign.Left,
                    style = MaterialTheme.typography.body2
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))

                // Read-only field whose label shows the account email, or the generic email label
                // if the user has none. It never takes input.
                DecoratedTextField(
                    label = viewModel.getUser()?.email ?: stringResource(R.string.email),
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    )
                )

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))

                InputPasswordCompose()

                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))

                BottomTermsCompose()
            }
        }
    }

    @Composable
    private fun BottomTermsCompose() {

        val terms = stringResource(R.string.terms_conditions_and)
        val linkText = stringResource(R.string.terms_conditions)

        // The text is built as terms + space + link + closing text, and only the link range is
        // annotated. For example, with a 4-character terms string, startIndex is 5 and a
        // 3-character link gives endIndex 8, so the annotation covers offsets 5 to 7.
        val annotatedString = buildAnnotatedString {
            append(terms)
            append(" ")

            val startIndex = length
            withStyle(style = SpanStyle(color = AppTheme.colors.primary)) {
                append(linkText)
            }
            val endIndex = length
            addStringAnnotation(
                tag = TERMS_CONDITIONS_TAG,
                annotation = TERMS_CONDITIONS_TAG,
                start = startIndex,
                end = endIndex
            )

            // Appended after endIndex was taken, so taps on this closing text find no annotation
            // and do nothing.
            val endText = stringResource(R.string.signin_for_more_info)
            append(endText)
        }

        // getStringAnnotations with start and end both equal to the tapped offset returns only
        // annotations that cover that character. A tap navigates only when it lands inside the
        // link range.
        ClickableText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            text = annotatedString,
            style = MaterialTheme.typography.subtitle2,
            onClick = { offset ->
                annotatedString.getStringAnnotations(
                    tag = TERMS_CONDITIONS_TAG,
                    start = offset,
                    end = offset
                )
                    .firstOrNull()?.let {
                        // Opens the terms page in the web view, using the URL read from the app
                        // config preferences under tnc_url and the terms title string.
                        viewModel.navigateToWebView(viewModel.vmInjectionWrapper.appConfigManager.preferences.getString("tnc_url"), null, R.string.web_wv_sp_terms_title)
                    }
            }
        )
    }

    @Composable
    private fun InputPasswordCompose() {
        // The typed password lives only in this remembered state. It reaches the view model only
        // when confirm is pressed.
        val passwordState = remember { mutableStateOf(TextFieldValue()) }
        var showPassword by remember { mutableStateOf(false) }
        // Recomputed on each recomposition from showPassword, so toggling the icon switches
        // between masked and plain text.
        val visualTransformation: VisualTransformation = if(showPassword) VisualTransformation.None else PasswordVisualTransformation()
        val labelString = stringResource(R.string.password)

        DecoratedTextField(
            label = labelString,
            value = passwordState.value,
            modifier = Modifier.fillMaxWidth(),
            onValueChange = {
                passwordState.value = it
            },
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            trailingIcon = {
                if (showPassword) {
                    // The open-eye icon shows while the password is visible, and tapping it masks
                    // the password again.
                    IconButton(
                        onClick = {
                            showPassword = false
                        },
                    ) {
                        Icon(Icons.Filled.Visibility, contentDescription = null)
                    }
                } else {
                    // The crossed-eye icon shows while the password is masked, and tapping it
                    // reveals the password.
                    IconButton(
                        onClick = {
                            showPassword = true
                        },
                    ) {
                        Icon(Icons.Filled.VisibilityOff, contentDescription = null)
                    }
                }
            }
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.activity_vertical_margin)))

        // Empty or whitespace-only input disables the button and switches it to the grey style.
        // Any other character enables it.
        val isEnabled = passwordState.value.text.isNotBlank()
        val buttonStyle = if (isEnabled) ButtonStyle.DEFAULT_BUTTON else ButtonStyle.GREY_BUTTON
        // Falls back to an empty username if the user is gone by the time of the tap. The pair is
        // stored before either branch, so the later navigation and fingerprint steps read the same
        // credentials.
        PaddedButton(
            text = stringResource(R.string.general_button_confirm),
            onClick = {
                val username = viewModel.getUser()?.email ?: ""
                val password = passwordState.value.text
                viewModel.credentials = Pair(username, password)
                if (viewModel.authRepository.isAuth0User()) {
                    // Auth0 users skip verifyLogin here. The only direct effect is reporting
                    // loginEvent to analytics.
                    AnalyticsTracker.report(viewModel.loginEvent)
                } else {
                    // verifyLogin is run through onIO rather than on the main thread that handles
                    // the click.
                    viewModel.onIO {
                        viewModel.verifyLogin(username, password)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = dimensionResource(R.dimen.bottom_button_height)),
            enabled = isEnabled,
            style = buttonStyle,
        )
    }

    override fun doBindings() {
        super.doBindings()
        // Sets the setup-account title and shows the up arrow in the action bar.
        updateActionBarStyle(titleRes = R.string.general_title_setup_account)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fingerprint helper is created only from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintUiHelper = FingerprintUiHelper(context)
        }
    }

    override fun onViewModelInitialized() {
        super.onViewModelInitialized()
        // Needs a context, so it is built here rather than at field initialisation.
        auth0LoginHelper = Auth0LoginHelper(requireContext(), viewModel)
        // When a title event arrives, initialFlag is reported only if biometricEnabled is true at
        // delivery time.
        viewModel.title.observe(viewLifecycleOwner, EventObserver {
            if (viewModel.biometricEnabled) {
                AnalyticsTracker.report(viewModel.initialFlag)
            }
        })
        // Each message from the view model is shown in an error dialog with a try-again button.
        viewModel.message.observe(viewLifecycleOwner, TextContentObserver(context) { message ->
            showDialog(getString(R.string.oops), message, positiveText = getString(R.string.try_again))
        })
        // An action event opens the fingerprint dialog. The payload is ignored, and the dialog
        // always uses the setup-account title.
        viewModel.action.observe(viewLifecycleOwner, EventObserver{
            showFingerprintDialog(R.string.general_title_setup_account)
        })
        // True only if the helper exists and reports fingerprint auth as available. A missing
        // helper counts as false.
        viewModel.biometricEnabled = fingerprintUiHelper?.isFingerprintAuthAvailable == true
        // A navigation event logs in with whatever credentials were last stored by the confirm
        // button.
        viewModel.navigation.observe(viewLifecycleOwner, EventObserver{
            auth0LoginHelper?.loginWithInputParams(viewModel.credentials.first, viewModel.credentials.second)
        })
    }

    private fun showFingerprintDialog(messageId: Int) {
        fingerprintUiHelper?.let { fingerprintHelper ->
            val fm = childFragmentManager
            // The tag check stops a second dialog from opening if the action event fires again
            // while one is already shown.
            if (fm.findFragmentByTag("FingerprintDialogF") == null) {
                val fragment = FingerprintDialogFragment.newInstance(messageId)
                fragment.setFingerprintUiHelper(fingerprintHelper)
                fragment.setListener(object : FingerprintCallback {
                    // Only a successful dismissal saves the credentials to userProvider and leaves
                    // this screen. A failed or cancelled dismissal leaves everything unchanged.
                    override fun onDismiss(success: Boolean) {
                        if(success){
                            viewModel.userProvider.setUsername(viewModel.credentials.first)
                            viewModel.userProvider.setPassword(viewModel.credentials.second)
                            baseActivity?.onBackPressed()
                        }
                    }
                })
                fragment.show(fm, "FingerprintDialogF")
            }
        } ?: run {
            // Same lazy creation of the shared logger as in ContainerContent. Reached when no
            // fingerprint helper exists, for example below API 23.
            val logger = LogDispatcher.instance ?: synchronized(LogDispatcher::class.java) {
                if (LogDispatcher.instance == null) {
                    LogDispatcher.instance = LogDispatcher()
                }
                LogDispatcher.instance
            }
            logger?.logDefault(
                TAG,
                "Unable to show fingerprint dialog.",
                LogLevel.WARNING
            )
        }
    }

    /**
     * Supplies no creation extras for view models owned by this fragment. The activity-scoped
     * viewModel above is created with the activity's extras instead.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = CreationExtras.Empty

    companion object {
        private const val TAG = "SetupBiometricFragment"
        private const val TERMS_CONDITIONS_TAG = "terms_conditions_tag"

        /**
         * Takes no arguments, because the user and credentials come from the shared
         * activity-scoped view model.
         */
        fun newInstance() = SetupBiometricFragment()
    }
}
