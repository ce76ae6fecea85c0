/*
 * Shows a full-screen-style network error with no action bar and no transition animations. The
 * activity acts only as a host for a dialog whose confirm action closes it.
 */
package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.NetworkUnavailableInjectingActivity
import dialog.DialogFactory
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.arch.util.Pair
import sg.com.brilalor.spservices.widget.Priority

class NetworkUnavailableActivity : NetworkUnavailableInjectingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        softInputAdjust = false

        if (savedInstanceState == null) {
            // Built only on first creation; the supplied lambda calls finish(), which also
            // suppresses the exit animation.
            DialogFactory.createDialog(
                this,
                getString(R.string.network_unavailable_title),
                getString(R.string.network_unavailable_message),
                null,
                getString(R.string.title_ok),
                null,
                Pair("", 0),
                { finish() },
                null,
                Priority.MEDIUM_PRIORITY,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Passing 0 for both resources turns off the enter animation.
        overridePendingTransition(0, 0)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so it replaces the default exit animation.
        overridePendingTransition(0, 0)
    }
}
