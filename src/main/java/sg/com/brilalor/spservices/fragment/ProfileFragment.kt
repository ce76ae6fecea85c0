/*
 * Drives the profile screen: a list of settings rows rebuilt on every resume, a child area that
 * shows either the utilities overview or a maintenance notice, and click handlers for the help,
 * terms, email verification, logout and QR code links. The view model supplies the data, events
 * and actions. The fragment binds the layout in onViewCreated, wires observers in
 * onViewModelInitialized and attaches click listeners in doBindings. Every view access goes
 * through the nullable binding. The one child fragment tag is shared by both child fragments, so
 * whichever one is in the container can be found by it.
 */
package sg.com.brilalor.spservices.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ProfileSetting
import app.adapters.ProfileSettingAdapter
import app.analytics.ScreenRoutes
import app.databinding.ProfileBaseBinding
import app.event.EventObserver
import app.model.Label
import app.signals.PushNotificationStateKey
import app.util.SpanUtils
import app.util.UtilityUrlBuilder
import app.util.ViewUtils.setOnClick
import app.viewmodel.coroutines.BadgedSettingAction
import app.viewmodel.coroutines.FeatureDisabledAction
import app.viewmodel.coroutines.FeatureEnabledAction
import app.viewmodel.coroutines.OpenProfileAction
import app.viewmodel.coroutines.ProfileNavigationAction
import app.viewmodel.coroutines.ReferFriendAction
import app.viewmodel.coroutines.RefreshSharedPremiseManagerAction
import dagger.hilt.android.AndroidEntryPoint
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.model.PushNotification
import sg.com.brilalor.spservices.model.User
import sg.com.brilalor.spservices.model.tracker.TrackData
import sg.com.brilalor.spservices.viewmodel.ProfileViewModel

/**
 * Profile screen fragment that the Hilt entry point injects. The view model class is also named in
 * the BindViewModel annotation.
 */
@AndroidEntryPoint
@BindViewModel(ProfileViewModel::class)
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Stays null until onViewCreated binds the inflated view. Every use goes through safe calls,
     * so code that runs earlier simply does nothing.
     */
    private var profileBinding: ProfileBaseBinding? = null

    /**
     * Scoped to this fragment, so the same instance lasts across view recreation while the
     * fragment lives.
     */
    override val viewModel: ProfileViewModel by viewModels()

    override val containerLayoutId = R.layout.fragment_profile

    /**
     * Returns null before the binding exists.
     */
    override val scrollingView: ViewGroup?
        get() = profileBinding?.scrollView

    /**
     * The fragment's own extras: Hilt's view-model factory needs the saved-state owner in them.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras

    /**
     * Screen view analytics event, with screen name "Profile Screen" and category "Profile".
     */
    override fun screenViewTrackData(): TrackData = TrackScreenViewHelper.buildScreenView("Profile Screen", "Profile")

    /**
     * Runs on every return to the screen, so the settings list and profile reload each time the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()
        baseActivity?.setToolbarVisible(false)
        refreshFragment()
        setTitle(R.string.navigation_my_profile)
    }

    /**
     * Rebuilds the settings rows from current toggles and config, then swaps them into the
     * adapter.
     */
    private fun refreshFragment() {
        // A null or empty maintenance status starts a premise refresh on the IO dispatcher. A
        // status already present skips it.
        val existingStatus = viewModel.maintenanceStatus
        if (existingStatus.isNullOrEmpty()) {
            viewModel.onIO(block = RefreshSharedPremiseManagerAction(viewModel, null))
        }
        viewModel.loadProfile()

        // Builds the settings list shown below the profile header.
        val settings = arrayListOf<ProfileSetting>()
        // The refer-a-friend row comes first. Its points value is read from app config
        // preferences.
        settings.add(
            ProfileSetting(
                title = viewModel.resourceProvider.getString(2131887445),
                points = viewModel.vmInjectionWrapper.appConfigManager.preferences
                    .readInt("community_config_refer_a_friend_points"),
                onClick = ReferFriendAction(viewModel)
            )
        )
        var badgedSetting = ProfileSetting(
            title = viewModel.resourceProvider.getString(2131891611),
            onClick = BadgedSettingAction(viewModel)
        )
        // The pill depends on two toggles. Landing off gives an orange pill. Landing on but
        // GreenUp off gives a mint pill on the update background. Both on leave the row without a
        // pill.
        val isActivated = viewModel.vmInjectionWrapper.featureToggleManager.isGreenUpLandingEnabled()
        val orangeBadgeBackground = R.drawable.background_light_orange_radius_long
        if (!isActivated) {
            badgedSetting = badgedSetting.copy(
                pillTitle = viewModel.resourceProvider.getString(2131889965),
                pillTextColor = R.color.bright_orange,
                pillBackground = orangeBadgeBackground
            )
        } else if (!viewModel.vmInjectionWrapper.featureToggleManager.isGreenUpEnabled()) {
            badgedSetting = badgedSetting.copy(
                pillTitle = viewModel.resourceProvider.getString(2131890400),
                pillTextColor = R.color.chart_mint,
                pillBackground = R.drawable.bg_update_pill
            )
        }
        // With the "taltania" flag off, the row is still listed but carries the same orange badge
        // and routes to the disabled action.
        val featureSetting = if (!viewModel.vmInjectionWrapper.appConfigManager.preferences.readBoolean("feature_toggles_taltania")) {
            ProfileSetting(
                title = viewModel.resourceProvider.getString(2131890696),
                pillTitle = viewModel.resourceProvider.getString(2131889965),
                pillTextColor = R.color.bright_orange,
                pillBackground = orangeBadgeBackground,
                onClick = FeatureDisabledAction(viewModel)
            )
        } else {
            ProfileSetting(
                title = viewModel.resourceProvider.getString(2131890696),
                onClick = FeatureEnabledAction(viewModel)
            )
        }
        // Order after the referral row: profile, badged row, feature row, then navigation. That
        // gives five rows in total.
        settings.addAll(
            listOf(
                ProfileSetting(
                    title = viewModel.resourceProvider.getString(2131890493),
                    onClick = OpenProfileAction(viewModel)
                ),
                badgedSetting,
                featureSetting,
                ProfileSetting(
                    title = viewModel.resourceProvider.getString(2131890217),
                    onClick = ProfileNavigationAction(viewModel)
                )
            )
        )

        // Clears the list and refills it, then does a full dataset refresh, so no stale rows
        // survive a resume.
        profileSettingsAdapter.apply {
            profileSettings.clear()
            profileSettings.addAll(settings)
            notifyDataSetChanged()
        }
    }

    /**
     * The binding is assigned before super.onViewCreated, so it is already set if the superclass
     * reads scrollingView or the binding there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        profileBinding = DataBindingUtil.bind(requireView())
        super.onViewCreated(view, savedInstanceState)

        profileBinding?.recyclerView?.apply {
            val mLayoutManager = LinearLayoutManager(this@ProfileFragment.context)
            layoutManager = mLayoutManager
            // The divider takes its orientation from the layout manager, which is vertical by
            // default.
            addItemDecoration(DividerItemDecoration(this@ProfileFragment.context, mLayoutManager.orientation))
            adapter = profileSettingsAdapter
        }
            // The title and version text are set only while a context is attached.
            if (context != null) {
                setTitle(R.string.navigation_my_profile)
                profileBinding?.textValue5?.text = getString(
                    R.string.app_version, "14.48.0")
            }
            // A maintenance message at creation time shows the notice instead of the utilities
            // overview. Later changes arrive through maintenanceMessageEvent.
            val maintenancePremise = viewModel.getMaintenanceMessage()
            if (maintenancePremise != null) {
                showMaintenancePremiseFragment(maintenancePremise)
            } else {
            // Uses the same shared tag as the two show methods, so their lookups find this
            // fragment.
            childFragmentManager.commit {
                replace(
                    R.id.layoutUtilitiesOverview,
                    UtilitiesAccountOverviewFragment.newInstance(),
                    "UtilitiesAccountOverviewFragment"
                )
            }
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again when it is recreated.
     */
    override fun onViewModelInitialized() {
        super.onViewModelInitialized()

        viewModel.user.observe(viewLifecycleOwner) { updateUi(it) }

        // The event payload is ignored. Any event shows the verification-email-sent dialog.
        viewModel.consumableEvent.observe(viewLifecycleOwner, EventObserver {
            showDialog(title = getString(R.string.verification_email_sent_title),
                message = getString(R.string.verification_email_sent_message),
                positiveText = getString(R.string.ok))
        })

        viewModel.apply {
            // All four error streams share the default error handler.
            errorText.observe(viewLifecycleOwner, defaultErrorHandler)
            shareError.observe(viewLifecycleOwner, defaultErrorHandler)
            notificationError.observe(viewLifecycleOwner, defaultErrorHandler)
            retryError.observe(viewLifecycleOwner, defaultErrorHandler)
        }

        /**
         * This code listens for push notifications while the user is in the profile page.
         */
        PushNotificationStateKey.observe(viewLifecycleOwner, EventObserver<PushNotification> {
            // Refreshes notifications and reloads the profile.
            viewModel.notificationRepository.refreshNotifications()
            viewModel.loadProfile()
        })

        // A null or blank message shows the utilities overview. Any other text shows the
        // maintenance notice.
        viewModel.maintenanceMessageEvent.observe(viewLifecycleOwner) { maintenancePremise ->
            if (maintenancePremise.isNullOrBlank()) {
                showUtilitiesAccountFragment()
            } else {
                showMaintenancePremiseFragment(maintenancePremise)
            }
        }
    }

    /**
     * The shared tag means the lookup returns whichever child is current. Replacement happens only
     * when that child is not already a maintenance fragment, so a later message does not replace
     * one already shown.
     */
    private fun showMaintenancePremiseFragment(maintenancePremise: String) {
        //  Update to show / load MaintenancePremiseFragment.
        val fragment = childFragmentManager.findFragmentByTag("UtilitiesAccountOverviewFragment")
        if (fragment !is MaintenancePremiseFragment) {
            val newFragment = MaintenancePremiseFragment.getInstance(maintenancePremise)
            childFragmentManager.commit {
                replace(
                    R.id.layoutUtilitiesOverview,
                    newFragment,
                    "UtilitiesAccountOverviewFragment"
                )
            }
        }
    }

    /**
     * Mirror of the maintenance case: the overview is created only when the current tagged child
     * is something else or absent.
     */
    private fun showUtilitiesAccountFragment() {
        //  Update to show / load UtilitiesAccountOverviewFragment.
        val fragment = childFragmentManager.findFragmentByTag("UtilitiesAccountOverviewFragment")
        if (fragment !is UtilitiesAccountOverviewFragment) {
            val newFragment = UtilitiesAccountOverviewFragment.newInstance()
            childFragmentManager.commit {
                replace(
                    R.id.layoutUtilitiesOverview,
                    newFragment,
                    "UtilitiesAccountOverviewFragment"
                )
            }
        }
    }

    /**
     * Acts only when the user has a pending new email. Otherwise textValue4 keeps whatever text it
     * already had.
     */
    fun updateUi(user: User?) {
        user?.apply {
            if (!tempNewEmail.isNullOrBlank()) {
                // A single pair holds the pending email with no click span. The email is found
                // within the request_change_email text and styled in orange.
                val spans = arrayListOf(Pair<String, SpanUtils.ClickableLinkSpan?>(user.tempNewEmail!!, null))
                val context = context
                if (context != null) {
                    SpanUtils.applyLinkSpans(
                        context,
                        getString(R.string.request_change_email, user.tempNewEmail),
                        spans,
                        R.color.orange,
                        profileBinding?.textValue4
                    )
                }
            }
        }
    }

    /**
     * Attaches click listeners. Each listener reads state at click time, not at bind time.
     */
    override fun doBindings() {
        profileBinding?.textSubtitle?.setOnClick {
            viewModel.trackClickEvent("Profile - Help", "Help Button")
            // The FAQ URL is built from the current user, the utility accounts peeked from their
            // wrapper (null when not loaded) and the urls_faq_help preference.
            val userModel = viewModel.userProvider.observeUser().value
            viewModel.navigateToWebView(
                UtilityUrlBuilder.buildUtilityUrl(userModel,
                    viewModel.utilityAccounts.value?.peekData(),
                    viewModel.vmInjectionWrapper.appConfigManager.preferences.getString("urls_faq_help")),
                titleId = R.string.faq_title
            )
        }

        profileBinding?.textValue3?.setOnClick {
            viewModel.trackClickEvent("Profile - Help", "Terms and Conditions Button")
            viewModel.navigateToWebView(
                viewModel.vmInjectionWrapper.appConfigManager.preferences.getString("tnc_url"),
                titleId = R.string.profile_terms_and_conditions_link_text
            )
        }

        profileBinding?.buttonCta?.setOnClick {
            viewModel.navigate(Label(ScreenRoutes.LOGIN))
        }

        // A pending new email also triggers the change-email resend. The plain verification resend
        // runs in both cases.
        profileBinding?.textValue2?.setOnClick {
            viewModel.trackClickEvent(
                "Profile - Email Verification", "Resend Verification Email Button")
            viewModel.user.value?.apply {
                if (!tempNewEmail.isNullOrBlank()) {
                    viewModel.resendChangeEmailVerification()
                }
            }
            viewModel.resendVerificationEmail()
        }

        profileBinding?.textTitle?.setOnClick {
            viewModel.trackClickEvent(
                "Profile - Email Verification", "Cancel Request Button")
            // cancelChangeEmail runs only from the positive button. The negative button just
            // closes the dialog.
            showDialog(title = getString(R.string.cancel_request),
                message = getString(R.string.cancel_email_are_you_sure),
                positiveText = getString(R.string.confirm),
                onPositive = { viewModel.cancelChangeEmail() },
                negativeText = getString(R.string.general_cancel))
        }

        profileBinding?.textValue1?.setOnClick {
            viewModel.trackClickEvent(
                "Profile - Privacy and Security", "Logout Button")
            viewModel.logout()
        }

        // The analytics label is built from the header's current text, so it changes with what the
        // header shows.
        profileBinding?.includedHeader?.valueText?.setOnClick {
            viewModel.trackClickEvent(
                "Profile - My QR Code Button", "${profileBinding?.includedHeader?.valueText?.text } Button")
            viewModel.navigate(Label(ScreenRoutes.MY_QR_CODE_PREMISE_SHARING_ACTIVITY))
        }
    }

    /**
     * Factory and constants. newInstance passes no arguments.
     */
    companion object {

        /**
         * Joined with a row title to form the analytics category for settings clicks.
         */
        private const val SETTINGS_CATEGORY_PREFIX = "Profile - "

        const val TAG = "ProfileFragment"

        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Row click handler. It tracks first, then runs the row's own action. A row titled with
     * profile_a_e_house_title is tracked under "Profile - GreenUP Reminders". Any other row, for
     * example one titled "Help", is tracked as "Profile - Help" with "Help Button". It calls
     * getString, so it needs the fragment attached when a row is clicked.
     */
    private val profileSettingsAdapter = ProfileSettingAdapter {
        val category = it.title
        if (category == getString(R.string.profile_a_e_house_title)) {
            viewModel.trackClickEvent("${SETTINGS_CATEGORY_PREFIX }GreenUP Reminders",
                "GreenUP Reminders Button")
        } else {
            viewModel.trackClickEvent(
                SETTINGS_CATEGORY_PREFIX + category, "$category Button")
        }
        it.onClick.invoke()
    }
}
