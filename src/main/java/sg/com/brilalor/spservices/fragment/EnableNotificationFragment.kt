/*
 * Shows a panel that asks the user to turn on notifications, and hides it once notifications are
 * already enabled. The enable button opens the system's notification settings screen for this app,
 * building the intent differently for older Android releases. A click event goes to analytics
 * before that screen is launched. The panel's visibility is checked again on every resume, so
 * coming back from system settings updates it.
 */
package sg.com.brilalor.spservices.fragment

import tracking.Analytics
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoPanelBinding
import app.util.ViewUtils.setOnClick
import app.logging.LogDispatcher.Companion.logErrorWithMessage
import androidx.core.app.NotificationManagerCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.viewmodel.NotificationSettingsViewModel
import app.analytics.TrackingEvent

/**
 * Simple fragment to nudge the user to enable notification for their device
 * (so they can then navigate into system settings and do so)
 */
@AndroidEntryPoint
class EnableNotificationFragment : Hilt_EnableNotificationFragment<TwoPanelBinding>() {

    companion object {
        const val TAG = "EnableNotificationF"

        fun newInstance() = EnableNotificationFragment()
    }

    /**
     * Scoped to the host activity, so this fragment shares one NotificationSettingsViewModel
     * instance with the activity's other fragments.
     */
    override val viewModel: NotificationSettingsViewModel by activityViewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TwoPanelBinding =
        { inflater, container, _ -> TwoPanelBinding.inflate(inflater, container, false) }

    override fun doBindings() {
        super.doBindings()
        binding.buttonEnable.setOnClick {
            // A click that arrives after the fragment is detached finds no context and does
            // nothing.
            val context = context ?: return@setOnClick
            val intent = Intent()
            // From API 26 the public settings action and package extra are used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                // Older releases identify the app through these extras
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            // The analytics event is sent before startActivity inside the same try, so a click is
            // tracked even when no settings activity exists, which is then only logged.
            try {
                val params: MutableMap<String, String> = HashMap()
                // The tracked id is the button's resource integer written as a decimal string.
                params["id"] = R.id.buttonEnable.toString()
                Analytics.logEvent(TAG, TrackingEvent("click", params))
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                logErrorWithMessage(TAG, "Can not find app notification settings activity", e)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // Reading the state on each resume reflects any change the user just made in system
        // settings.
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (enabled) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }
}
