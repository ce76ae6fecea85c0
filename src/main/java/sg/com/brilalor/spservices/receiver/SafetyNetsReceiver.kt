/*
 * Reacts to a failure broadcast by logging a Device Warning Popup view with the intent's error
 * text, then showing a warning dialog on the screen held in hostRef, which the caller must set
 * beforehand.
 */
package sg.com.brilalor.spservices.receiver

import android.content.Context
import android.content.Intent
import app.injection.BaseActivity
import base.SafetyNetWarningAction
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogConfig
import java.lang.ref.WeakReference
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.tracker.TrackScreenViewData

@AndroidEntryPoint
class SafetyNetsReceiver : Hilt_SafetyNetsReceiver() {

    /**
     * Screen that shows the device warning when a failure is received
     */
    @JvmField
    var hostRef: WeakReference<BaseActivity>? = null

    override fun onReceive(context: Context, intent: Intent?) {
        // Hilt's generated base class performs injection in onReceive, so super must run before
        // the body.
        super.onReceive(context, intent)
        // The weak reference never keeps the screen alive; if it is unset or already collected,
        // nothing is tracked or shown.
        val host = hostRef?.get() ?: return

        val errorMsg = intent?.getStringExtra("sg.com.brilalor.spservices.extra_error_msg")

        host.trackingHelper
            .trackView(TrackScreenViewData.Builder().apply {
                setScreenName("Device Warning Popup Screen")
                setContentCategory("Home")
                // A missing error extra is tracked as an empty string rather than null.
                setExtraValues("failure", errorMsg ?: "")
            }.build())

        host.showListDialog(DialogConfig(title = host.getString(R.string.login_safetyNetErrorDialogTitle),
                message = host.getString(R.string.message_resultErrorDevice),
                positiveButtonText = host.getString(R.string.button_viewPlayStore),
                positiveAction = SafetyNetWarningAction(host)))
    }
}
