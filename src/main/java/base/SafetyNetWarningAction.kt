package base

import android.content.Intent
import android.net.Uri
import app.injection.BaseActivity

/**
 * The device warning's "View in Play Store" button (SafetyNetsReceiver): opens Google Play
 * services' page in the Play Store.
 */
class SafetyNetWarningAction(private val host: BaseActivity) : () -> Unit {
    override fun invoke() {
        host.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")))
    }
}
