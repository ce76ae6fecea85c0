package sg.com.brilalor.spservices

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.Auth0LoginHelper
import sg.com.brilalor.spservices.viewmodel.LoginViewModel

/**
 * For tests that need a signed-in app: signs a user of the stub server (stubs/server/data.json
 * "users") in through the app's own sign-in code (LoginViewModel and Auth0LoginHelper, Auth0's SDK
 * against the stub's /oauth/token), so that the app's user manager holds the session and its
 * tokens, as after the log-in screen.
 *
 *     val main = SignedIn.mainActivity()          // stub server, sign-in, MainActivity set up
 *     SignedIn.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)  // or: only the session, then your activity
 */
object SignedIn {

    /** A user with utilities accounts and premises (bp number 1000123456). */
    const val EMAIL = "alex.tan@example.com"
    const val PASSWORD = "Passw0rd!"

    /** A user without utilities accounts. */
    const val BEA = "bea.lim@example.com"
    const val BEA_PASSWORD = "Secret#2024"

    /**
     * Starts the stub server (fresh data) and signs [email] in; fails the test when the sign-in
     * does not end in a session.
     */
    fun start(email: String = EMAIL, password: String = PASSWORD) {
        TestBackend.start()
        signIn(email, password)
    }

    /**
     * Signs [email] in against the running stub server through the app's sign-in code, in the view
     * model store of a launch activity (the app's own Hilt view model factory makes LoginViewModel).
     */
    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        val host = Robolectric.buildActivity(LaunchActivity::class.java).create().get()
        val viewModel = ViewModelProvider(host)[LoginViewModel::class.java]
        viewModel.username = email
        viewModel.password = password
        Auth0LoginHelper(host, viewModel).login()
        check(TestBackend.waitUntil { viewModel.isLoggedIn() }) { "$email was not signed in by the stub server" }
    }

    /** [start], then MainActivity as the log-in screen opens it, set up (created, started, resumed). */
    fun mainActivity(email: String = EMAIL, password: String = PASSWORD): ActivityController<MainActivity> {
        start(email, password)
        val intent = Intent().setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        TestBackend.waitUntil(1_000)
        return main
    }
}
