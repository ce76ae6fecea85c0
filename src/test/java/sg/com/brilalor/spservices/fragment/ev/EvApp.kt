package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel

/**
 * The app as the EV screens find it: started from its launcher (LaunchActivity, which loads the
 * server's client config with the EV settings), then [email] signed in.
 */
object EvApp {
    fun start(email: String = SignedIn.EMAIL, password: String = SignedIn.PASSWORD) {
        TestBackend.start()
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        val config = ViewModelProvider(launch)[LaunchViewModel::class.java].appConfigManager.preferences
        check(TestBackend.waitUntil { config.readString("eva_config_current_tnc_version").isNotBlank() }) {
            "the client config did not load at the start"
        }
        SignedIn.signIn(email, password)
    }
}
