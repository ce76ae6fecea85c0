/*
 * Shows an announcement about EV idle fees, fills in a start date and an FAQ link from remote
 * config, and offers three buttons that each replace this screen with the charger list. The
 * notification button also opens the system notification settings for this app. Each time the
 * screen resumes it checks whether notifications are enabled and shows either the view-chargers
 * button or a notifications-off footer.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import notifications.NotificationChecker

import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.activity.ActivityOverlayStyle
import sg.com.brilalor.spservices.databinding.FragmentEvIdleFeeAnnouncementBinding
import sg.com.brilalor.spservices.viewmodel.EvIdleFeeLandingViewModel

import extensions.setOverlayStyle
import app.util.SpanUtils
import app.util.ViewUtils.setOnClick
import viewbinding.viewBinding

class EvIdleFeeAnnouncementFragment : Hilt_EvIdleFeeAnnouncementFragment() {

    companion object {
        const val TAG = "EvIdleFeeAnnouncementFragment"
        fun newInstance() = EvIdleFeeAnnouncementFragment()
    }

    private val binding by viewBinding(FragmentEvIdleFeeAnnouncementBinding::bind)
    override val containerLayoutId: Int = R.layout.fragment_ev_idle_fee_announcement
    override val viewModel by viewModels<EvIdleFeeLandingViewModel>()

    override fun doBindings() {
        // The safe call skips the overlay style when the fragment has no base activity.
        baseActivity?.run { setOverlayStyle(ActivityOverlayStyle.TRANSPARENT_WITH_OVERLAY) }
        setHasOptionsMenu(true)

        with(binding) {
            // The idle fee start date is read from remote config and inserted into the formatted
            // definition string.
            idleFeeDefinitionTv.text = getString(2131887024, viewModel.appConfigManager.remoteConfig().getString("eva_config_idle_fee_start_date"))

            context?.let { context ->
                val backGroundColor = R.color.chart_mint
                SpanUtils.setLinkText(context, faqTv, 2131887017, backGroundColor, object : SpanUtils.ClickableLinkSpan() {
                    override fun onClick(v: View) {
                        // The FAQ URL is read when the link is tapped rather than at binding, so
                        // it reflects the remote config value at that moment.
                        val idleFeeFaqUrl = viewModel.appConfigManager.remoteConfig().getString("eva_config_idle_fee_faq_url")
                        viewModel.navigateToWebView(idleFeeFaqUrl, titleId = 2131887143)
                    }
                })
            }
            // Navigation to the charger list is started before the settings screen is opened.
            turnOnNotificationCta.setOnClick { navigateToWithoutBackStack(EvChargingPointListFragmentV2.newInstance()); notificationSetting() }

            textCancelCta.setOnClick { navigateToWithoutBackStack(EvChargingPointListFragmentV2.newInstance()) }
            viewChargersCta.setOnClick { navigateToWithoutBackStack(EvChargingPointListFragmentV2.newInstance()) }
        }
    }

    private fun notificationSetting() {
        context?.let { context ->
            val intent = Intent().apply {
                // On Android O and later the platform extra names the package; older versions get
                // the package and uid under the "app_package" and "app_uid" keys instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            // Check if the intent can be resolved before starting the activity
            if (context.packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val notificationManagerCompat = NotificationChecker(context)
        val areNotificationsEnabled = notificationManagerCompat.isEnabled()
        // Enabled notifications show the view-chargers button and hide the footer, and disabled
        // ones do the reverse. Because this runs in onResume, the check repeats after the user
        // returns from the settings screen.
        binding.viewChargersCta.isVisible = areNotificationsEnabled
        binding.notificationOffFooter.isGone = areNotificationsEnabled
    }
}
