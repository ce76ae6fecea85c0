/*
 * Decides where the app goes at launch. It stores any intent data as a pending deep link, wires
 * observers to the view model's LiveData, and starts a connectivity check. Destination events then
 * open the update dialog, the terms or onboarding fragment, the main screen or login, and on an
 * emulator both navigation and destination events are ignored. The error state's try-again button
 * opens the store listing on an SSL certificate error and otherwise counts a retry. The hosted
 * fragments report back through the terms and onboarding listener methods, which store the
 * accepted terms version or route onward.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import app.analytics.ScreenRoutes
import app.contract.ForResultContract
import app.databinding.ActivityLaunchBinding
import app.event.EventObserver
import app.injection.LaunchActivityResultCallback
import app.injection.LaunchBaseActivity
import app.injection.LaunchButtonHelper
import app.injection.LaunchObserver
import app.injection.LaunchTaskRootAction
import app.injection.LaunchViews
import app.viewmodel.coroutines.DynamicLinkTracker
import app.model.BundleData
import app.model.Label
import app.platform.PlayStoreUtils
import app.text.StringUtils
import app.util.ViewUtils.setOnClick
import app.util.ViewUtils.setVisible
import app.util.isHttpUrl
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.domain.ScreenState
import sg.com.brilalor.spservices.fragment.AppTnCFragment
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel.LaunchDestination

@ScreenAnnotations.SecureScreen
@ScreenAnnotations.NoAuthScreen
@ScreenAnnotations.OverlayScreen
class LaunchActivity :
    LaunchBaseActivity<ActivityLaunchBinding>(), AppTnCFragment.TnCListener,
    OnboardingFragment.OnboardingListener {

    /**
     * Gives the base class the factory that inflates and binds the launch layout.
     */
    override fun bindingInflater(): (LayoutInflater) -> ActivityLaunchBinding = BindingFactory

    /**
     * The view model is scoped to this activity and survives configuration changes.
     */
    val viewModel: LaunchViewModel by viewModels()

    /**
     * Both launchers are registered in property initializers, before the activity starts, as
     * registerForActivityResult requires; the second callback argument tells this launcher's
     * result apart from the login one's.
     */
    private val appUpdateLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ForResultContract(), LaunchActivityResultCallback(this, 0))

    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ForResultContract(), LaunchActivityResultCallback(this, 1))

    /**
     * Assigned in onCreate from the bound image; onResume and onPause depend on it being set.
     */
    private lateinit var loadingAnimation: AnimatedVectorDrawable

    /**
     * Holds the incoming deep link until the MAIN destination consumes it; whether it is set also
     * decides the login extras and what onboarding completion does.
     */
    private var deepLinkUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Switch the default night mode to MODE_NIGHT_NO and reapply it to every live delegate.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            // The mode is changed before super.onCreate so that this activity's own setup already
            // sees it. Activities that are already alive get it as well: setting the mode
            // reapplies it to every live delegate.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        super.onCreate(savedInstanceState)
        setSoftInputMode(false)
        deepLinkUri = intent?.data
        viewModel.pendingUri = deepLinkUri
        viewModel.pendingUri?.let { uri ->
            viewModel.deepLinkResolver.withCallbacks(
                uri,
                onError = DynamicLinkTracker(viewModel, uri)
            )
        }

        // Computed once; both navigation observers below close over it.
        val isEmulator = isRunningOnEmulator()

        viewModel.isReady.observe(this, LaunchObserver(this, 0))

        viewModel.navigateEvent.observe(this, EventObserver { label: Label ->
            if (!isEmulator) navigateTo(label)
        })
        viewModel.networkConnectedEvent.observe(this, EventObserver<Unit>(handleEvent = {
            setTitleVisible(true)
        }))
        viewModel.checkNetworkConnectivity()
        viewModel.networkUnavailableEvent.observe(this, EventObserver<Unit>(handleEvent = {
            showErrorState()
        }))

        viewModel.networkStatus.observe(this, LaunchObserver(this, 1))

        viewModel.destination.observe(
            this,
            EventObserver { event: LaunchDestination ->
                if (!isEmulator) {
                    // Destinations not listed fall into the empty else branch and are ignored.
                    when (event) {
                        LaunchDestination.APP_UPDATE -> {
                            // The update model travels as an extra, and FLAG_ACTIVITY_NO_ANIMATION
                            // suppresses the transition.
                            appUpdateLauncher.launch(
                                Intent()
                                    .setClassName(this, ScreenRoutes.APP_UPDATE_DIALOG_ACTIVITY)
                                    .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                    .putExtra(
                                        "sg.com.brilalor.spservices.AppUpdateModel",
                                        viewModel.appUpdate
                                    )
                            )
                        }

                        LaunchDestination.TNC -> {
                            // The stored URL is kept only if it is an HTTP URL and then only if it
                            // is not blank; if either check fails, no fragment is shown and the
                            // event does nothing.
                            val configUrl: String? =
                                viewModel.appConfigManager.preferences.readString("tnc_url")
                                    .takeIf { it.isHttpUrl() }
                            configUrl?.takeIf { !StringUtils.isBlank(it) }
                                ?.apply { showFragment(AppTnCFragment.newInstance(this)) }
                        }

                        LaunchDestination.ONBOARDING -> {
                            showFragment(OnboardingFragment.newInstance(viewModel.referralShareMetaData))
                        }

                        LaunchDestination.MAIN -> {
                            // A pending deep link goes to handleDeeplink and is then cleared, so a
                            // later MAIN event opens the home tab instead of replaying the link.
                            deepLinkUri?.let {
                                handleDeeplink(
                                    uri = it,
                                    onResult = LaunchTaskRootAction(this)
                                )
                                deepLinkUri = null
                            } ?: openMainTab(R.id.action_home)
                        }

                        LaunchDestination.LOGIN -> openLogin()

                        else -> {
                        }
                    }
                }
            }
        )

        // The image in the layout must be an AnimatedVectorDrawable, or this cast throws.
        loadingAnimation = binding.imageViewLoading.drawable as AnimatedVectorDrawable

        binding.buttonTryAgain.setOnClick {
            // On an SSL certificate error the button opens the store listing; any other state
            // increments the retry count and dismisses the update prompt.
            if (viewModel.networkStatus.value == ScreenState.SSL_CERT_ERROR) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.getPlayStoreUrl()))
                // Prefer the Play Store app when it is available.
                if (PlayStoreUtils.hasPlayStore(this)) {
                    intent.setPackage("com.android.vending")
                }
                // Starting only when some activity resolves the intent avoids
                // ActivityNotFoundException on devices with nothing to handle it.
                if (packageManager.queryIntentActivities(intent, 0).isNotEmpty()) {
                    startActivity(intent)
                }
            } else {
                viewModel.retries += 1
                viewModel.appConfigManager.dismissUpdatePrompt()
            }
        }
        binding.buttonUtilitiesUportal.setOnClick {
            navigateTo(Label("https://portal.example/welcome"))
        }
        binding.buttonHelpCenter.setOnClick {
            // The help page receives its title through the extras map carried in BundleData.
            val extras = HashMap<String, String>()
            extras["sg.com.brilalor.spservices.TitleId"] = getString(R.string.help)
            navigateTo(
                Label(
                    "https://support.example/#/form?mobile=1",
                    BundleData(0, 0, false, false, 0, -1, -1, -1, -1, extras, null, null, null)
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Started in onResume and stopped in onPause, so the animation runs only while the
        // activity is in the foreground.
        loadingAnimation.start()
    }

    override fun onPause() {
        loadingAnimation.stop()
        super.onPause()
    }

    fun openMainTab(@IdRes id: Int) {
        // CLEAR_TOP with NEW_TASK brings the main screen up with the requested tab; finishing
        // removes the launch screen from the back stack. With no deep link, MAIN opens the tab
        // R.id.action_home.
        val intent =
            Intent().setClass(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("sg.com.brilalor.spservices.StartTab", id)
        startActivity(intent)
        finish()
    }

    private fun openLogin() {
        // Some flags are stored as the strings "true" or "false" and others as booleans, so each
        // must be read with the matching type. With a deep link, login skips its check and gets
        // the link URL; without one, it gets the unauthorized-redirect and back-to-onboarding
        // flags.
        Intent().setClassName(this, ScreenRoutes.LOGIN_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.ShowCloseBackButton", true.toString())
            .apply {
                deepLinkUri?.let {
                    putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", false.toString())
                    putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
                    putExtra("sg.com.brilalor.spservices.DeepLinkUrl", it.toString())
                } ?: run {
                    putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", true.toString())
                    putExtra("sg.com.brilalor.spservices.SkipLoginCheck", false)
                    putExtra("sg.com.brilalor.spservices.BackOnboarding", true)
                }
            }.let(loginLauncher::launch)
    }


    override fun onTnCAccepted() {
        // The terms fragment is popped first; if no non-blank version is stored, nothing is saved,
        // no routing happens, and the launch screen stays as it is.
        supportFragmentManager.popBackStackImmediate()
        val version = viewModel.appConfigManager.preferences.readString("tnc_version")
            .takeIf { !StringUtils.isBlank(it) }
        if (version != null) {
            val tncManager = viewModel.userAccessHelper
            // The accepted version is written both to the helper and to its data store before the
            // terms state is refreshed and start routing runs.
            tncManager.cachedUsers = version
            tncManager.appDataStore.setAcceptedTncVersion(version)
            viewModel.refreshTncState()
            viewModel.routeToStartScreen()
        }
    }

    private fun setTitleVisible(
        isVisible: Boolean
    ) {
        // Called with true when the network is connected and with false when the error state is
        // shown.
        binding.textViewEmpowering.setVisible(isVisible)
        binding.textViewSingaporeApp.setVisible(isVisible)
    }

    fun showErrorState() {
        binding.imageViewCity.setImageDrawable(
            AppCompatResources.getDrawable(
                this,
                R.drawable.ic_city
            )
        )
        // Each helper call returns the binding, and the next view to update is taken from it; the
        // button flags are true for try again and false for the portal and help buttons.
        val buttonTryAgain = (LaunchViews.setTextAndGetBinding(
            this,
            2131887234,
            (LaunchViews.setTextAndGetBinding(this, 2131890176, binding.textViewErrorTitle) as ActivityLaunchBinding)
                .textViewErrorDescription
        ) as ActivityLaunchBinding).buttonTryAgain
        val buttonUtilitiesUportal = (LaunchButtonHelper.setButtonStateAndGetBinding(
            buttonTryAgain,
            "binding.buttonTryAgain",
            buttonTryAgain,
            true,
            this
        ) as ActivityLaunchBinding).buttonUtilitiesUportal
        val buttonHelpCenter = (LaunchButtonHelper.setButtonStateAndGetBinding(
            buttonUtilitiesUportal,
            "binding.buttonUtilitiesUportal",
            buttonUtilitiesUportal,
            false,
            this
        ) as ActivityLaunchBinding).buttonHelpCenter
        (LaunchButtonHelper.setButtonStateAndGetBinding(
            buttonHelpCenter,
            "binding.buttonHelpCenter",
            buttonHelpCenter,
            false,
            this
        ) as ActivityLaunchBinding).buttonTryAgain.text = getString(2131891679)

        // Only the error views are made visible here; the titles are hidden.
        showErrorViews()
        setTitleVisible(false)
    }

    private fun showErrorViews() {
        // Only the error title, description and try-again button are made visible here; the portal
        // and help buttons are not touched.
        binding.textViewErrorTitle.setVisible(true)
        binding.textViewErrorDescription.setVisible(true)
        binding.buttonTryAgain.setVisible(true)
    }

    override fun onBoardingComplete() {
        // With a deep link the onboarding fragment is popped and the activity stays; without one
        // the activity is finished. The routing below runs in both cases.
        deepLinkUri?.let {
            supportFragmentManager.popBackStackImmediate()
        } ?: run {
            finish()
        }
        // A user who is not logged in is sent to MAIN, and a logged-in user goes through
        // start-screen routing.
        if (!viewModel.userProvider.isLoggedIn()) {
            viewModel.navigateTo(LaunchDestination.MAIN)
        } else {
            viewModel.routeToStartScreen()
        }
    }

    override fun onLoginBoarding() {
        // The login extras follow the same deep-link rule as any other login launch.
        openLogin()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
