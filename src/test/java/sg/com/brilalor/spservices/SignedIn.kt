package sg.com.brilalor.spservices

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.fragment.AppTnCFragment
import sg.com.brilalor.spservices.fragment.Auth0LoginHelper
import sg.com.brilalor.spservices.fragment.HomeFragment
import sg.com.brilalor.spservices.fragment.NotificationFragment
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.viewmodel.LoginViewModel
import sg.com.brilalor.spservices.viewmodel.mfa.MfaOtpViewModel
import stubs.server.AuthHandlers
import stubs.server.Store
import stubs.server.StubServer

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

    /** A user without utilities accounts, who signs in with an SMS code after the password (MFA). */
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
     * Starts the stub server (fresh data) and the app from its launcher: the client config loads and
     * the user accepts the app's terms there (onboarding follows), then [email] signs in (see [signIn]).
     * [data] may change the server's fresh data first.
     */
    fun startFromLauncher(email: String = EMAIL, password: String = PASSWORD, data: () -> Unit = {}) {
        TestBackend.start()
        data()
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        check(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is AppTnCFragment } }) {
            "the app's terms did not show at the start"
        }
        launch.findViewById<View>(R.id.buttonAck)!!.performClick()
        check(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is OnboardingFragment } }) {
            "the start did not go on from the terms"
        }
        signIn(email, password)
    }

    /**
     * Signs [email] in against the running stub server through the app's sign-in code, in the view
     * model store of a launch activity (the app's own Hilt view model factory makes LoginViewModel).
     * When the server asks for the second factor, the SMS code that it sent (read from the server)
     * is checked through MfaOtpViewModel, as the OTP screen does.
     */
    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        val host = Robolectric.buildActivity(LaunchActivity::class.java).create().get()
        val viewModel = ViewModelProvider(host)[LoginViewModel::class.java]
        viewModel.username = email
        viewModel.password = password
        Auth0LoginHelper(host, viewModel).login()
        TestBackend.waitUntil { viewModel.isLoggedIn() || viewModel.mfaChallengeEvent.value != null }
        viewModel.mfaChallengeEvent.value?.let { event ->
            val phone = Store.str(Store.obj(Store.obj(StubServer.store().section("signin"), "mfa_users"), email), "phone")
            val otp = checkNotNull(AuthHandlers.lastOtp(StubServer.store(), phone)) { "no SMS code was sent to $email" }
            val otpViewModel = ViewModelProvider(host)[MfaOtpViewModel::class.java]
            otpViewModel.mfaRequest = event.content
            otpViewModel.verifyOtp(otp)
            check(TestBackend.waitUntil { otpViewModel.isLoggedIn() }) { "$email was not signed in after the SMS code" }
        }
        check(TestBackend.waitUntil { viewModel.isLoggedIn() }) { "$email was not signed in by the stub server" }
    }

    /** [start], then MainActivity as the log-in screen opens it, set up (created, started, resumed). */
    fun mainActivity(email: String = EMAIL, password: String = PASSWORD): ActivityController<MainActivity> {
        start(email, password)
        return main()
    }

    /** MainActivity as the log-in screen opens it, set up, for the user signed in already. */
    fun main(): ActivityController<MainActivity> {
        val intent = Intent().setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        TestBackend.waitUntil(1_000)
        return main
    }

    /** [mainActivity] on the profile tab: the activity and the tab's fragment, with its view. */
    fun profileTab(): Pair<MainActivity, ProfileFragment> {
        val main = mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        check(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment && it.view != null } })
        return main to TestBackend.visibleFragments(main).first { it is ProfileFragment } as ProfileFragment
    }

    /** [main] on the home tab with the shortcut labelled [label] tapped: the intent that it starts. */
    fun homeShortcut(label: Int): Intent {
        val main = main().get()
        check(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is HomeFragment && it.view != null } })
        val home = TestBackend.visibleFragments(main).first { it is HomeFragment }.requireView()
        check(TestBackend.waitUntil { TestBackend.shown(home, main.getString(label)) != null }) { "the home tab shows no ${main.getString(label)}" }
        TestBackend.clickable(TestBackend.shown(home, main.getString(label))!!).performClick()
        check(TestBackend.waitUntil { shadowOf(main).peekNextStartedActivity() != null })
        return shadowOf(main).nextStartedActivity
    }

    /**
     * [main] on the notification tab with the message that shows [message] tapped: the intent of the
     * activity that it starts, the first that [started] takes.
     */
    fun openMessage(message: String, started: (Intent) -> Boolean): Intent {
        val main = main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_notification
        check(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is NotificationFragment && it.view != null } })
        val list = TestBackend.visibleFragments(main).first { it is NotificationFragment }.requireView()
            .findViewById<RecyclerView>(R.id.recyclerViewNotifications)!!
        check(TestBackend.waitUntil { TestBackend.texts(list).contains(message) }) { "the messages show no \"$message\"" }
        (0 until list.childCount).map { list.getChildAt(it) }.first { TestBackend.texts(it).contains(message) }.performClick()
        var intent: Intent? = null
        check(TestBackend.waitUntil {
            intent = shadowOf(main).nextStartedActivity?.takeIf(started) ?: intent
            intent != null
        }) { "the message \"$message\" started nothing" }
        return intent!!
    }
}
