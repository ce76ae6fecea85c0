/*
 * Runs the log-in screen against the stub server's users. Each test starts the server and builds
 * LoginActivity with the extras that LaunchActivity.openLogin gives. It then fills the form, or
 * calls the MFA view models directly, and waits on what the app shows or starts. Results are read
 * from Robolectric shadows (started activity, result code, dialog, WebView URL), from Compose
 * semantics for the MFA screens, and from the stub server's store for the codes it sent and the
 * factor it enrolled.
 */
package sg.com.brilalor.spservices.activity

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.dialog.WrongCredentialsDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.auth.ForgotPasswordOrEmailFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaAuthenticationFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaOtpFragment
import sg.com.brilalor.spservices.fragment.mfa.RecoveryCodeFragment
import sg.com.brilalor.spservices.viewmodel.LoginViewModel
import stubs.server.AuthHandlers
import stubs.server.StubServer

/** The log-in screen as the onboarding opens it, against the stub server's users. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Stops the server after each test, after letting delayed click work run, so the next test's
     * first click is not swallowed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /** LoginActivity with the extras that LaunchActivity.openLogin gives it. */
    private fun openLogin(): LoginActivity {
        // The server must run before the activity is built, because start sets the sp.api.host and
        // sp.status.host properties that the app's clients use.
        TestBackend.start()
        val intent = Intent().setClassName("sg.com.brilalor.spservices", LoginActivity::class.java.name)
            .putExtra("sg.com.brilalor.spservices.ShowCloseBackButton", "true")
            .putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", "true")
            .putExtra("sg.com.brilalor.spservices.SkipLoginCheck", false)
            .putExtra("sg.com.brilalor.spservices.BackOnboarding", true)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun logIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.editTextUsername)!!.setText(email)
        activity.findViewById<EditText>(R.id.editTextPassword)!!.setText(password)
        val button = activity.findViewById<android.view.View>(R.id.buttonLogin)!!
        // Enabling can lag the typed text, so this waits up to 2 s. A disabled button at that
        // point means the form rejected valid input.
        assertTrue("log in stays disabled for a valid form", TestBackend.waitUntil(2_000) { button.isEnabled })
        button.performClick()
    }

    @Test
    fun theRightPasswordSignsInAndOpensTheMainScreen() {
        val activity = openLogin()

        logIn(activity, SignedIn.EMAIL, SignedIn.PASSWORD)

        // A successful sign-in finishes LoginActivity after it starts MainActivity, so finishing
        // is the signal to read the started intent.
        assertTrue(TestBackend.waitUntil { activity.isFinishing })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // The provider returns the activity's own view model instance, so it holds the session the
        // screen just made.
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        assertTrue(viewModel.isLoggedIn())
        assertEquals(SignedIn.EMAIL, viewModel.userManager.user.value?.email)
    }

    /** Log in opened for a pending link (LaunchActivity.openLogin's extras), the screen turned: back still returns RESULT_OK. */
    @Test
    fun backAfterTheScreenTurnsStillReturnsToTheLinkThatOpenedLogIn() {
        TestBackend.start()
        val intent = Intent().setClassName("sg.com.brilalor.spservices", LoginActivity::class.java.name)
            .putExtra("sg.com.brilalor.spservices.ShowCloseBackButton", "true")
            .putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", "false")
            .putExtra("sg.com.brilalor.spservices.SkipLoginCheck", true)
            .putExtra("sg.com.brilalor.spservices.DeepLinkUrl", "https://link.example/ev")
        // recreate() rebuilds the activity as a configuration change would, so back is pressed on
        // an instance rebuilt from the same intent.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().recreate().get()

        activity.onBackPressed()

        assertTrue(activity.isFinishing)
        // The result code is what tells the caller to go on with the pending link.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anMfaUserEntersTheSmsCodeTheServerSentAWrongCodeIsRefused() {
        val activity = openLogin()

        logIn(activity, SignedIn.BEA, SignedIn.BEA_PASSWORD)

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is MfaOtpFragment } })
        val otpScreen = TestBackend.visibleFragments(activity).first { it is MfaOtpFragment } as MfaOtpFragment
        // The stub server keeps the last code it sent to each number, and this number is BEA's.
        // The next call sends whichever of two fixed codes differs from it, so the first try is
        // always wrong.
        val sent = AuthHandlers.lastOtp(StubServer.store(), "+6598765432")!!
        // What the screen's Next button does with the code typed into its PIN boxes.
        otpScreen.viewModel.verifyOtp(if (sent == "000000") "111111" else "000000")
        val wrongCode = activity.getString(R.string.auth_invalidOtpMessage)
        // The OTP screen is Compose, so the error text is searched in the semantics nodes under
        // the decor view rather than in views.
        assertTrue("the wrong-code message shows", TestBackend.waitUntil {
            TestBackend.semanticsNodes(activity.window.decorView).any { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == wrongCode }
            }
        })
        assertFalse(activity.isFinishing)
        // The right code still signs in after a wrong one, so the refusal leaves the challenge
        // open.
        otpScreen.viewModel.verifyOtp(sent)

        assertTrue(TestBackend.waitUntil { activity.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(SignedIn.BEA, otpScreen.viewModel.userManager.user.value?.email)
    }

    @Test
    fun anMfaUserWithoutANumberEnrolsOneAndIsShownTheRecoveryCode() {
        val activity = openLogin()

        // This user's MFA has no phone yet, so the server asks for a number before any code.
        logIn(activity, "chen.wei@example.com", "Enrol#2025")

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is MfaAuthenticationFragment } })
        val numberScreen = TestBackend.visibleFragments(activity).first { it is MfaAuthenticationFragment } as MfaAuthenticationFragment
        // What the screen's button does with the number typed.
        numberScreen.viewModel.requestOtp(numberScreen.mfaToken, "91112222")
        // Requesting a code for the new number moves the flow on to the OTP screen.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is MfaOtpFragment } })
        val otpScreen = TestBackend.visibleFragments(activity).first { it is MfaOtpFragment } as MfaOtpFragment
        // The code is looked up by the number in international form, as the server stored it.
        otpScreen.viewModel.verifyOtp(AuthHandlers.lastOtp(StubServer.store(), "+6591112222")!!)

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is RecoveryCodeFragment } })
        // smsFactor reads the factor the server enrolled. Its phone and recovery code must match
        // what the app sent and shows.
        val factor = AuthHandlers.smsFactor(StubServer.store(), "chen.wei@example.com")!!
        assertEquals("+6591112222", factor.get("phone").asString)
        val codes = TestBackend.visibleFragments(activity).first { it is RecoveryCodeFragment } as RecoveryCodeFragment
        assertEquals(factor.get("recovery_code").asString, codes.recoveryCode)
        assertEquals("chen.wei@example.com", otpScreen.viewModel.userManager.user.value?.email)
    }

    @Test
    fun forgotPasswordOpensTheResetPageThatTheServersConfigNames() {
        val activity = openLogin()
        val config = ViewModelProvider(activity)[LoginViewModel::class.java].vmInjectionWrapper.appConfigManager.preferences
        // The forgot-password link works only once the client config holds the server's reset URL,
        // so the test waits for that key to be filled.
        assertTrue(TestBackend.waitUntil { config.readString("pdpa_config_forgot_password_url").isNotEmpty() })

        activity.findViewById<android.view.View>(R.id.textViewForgotPassword)!!.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is ForgotPasswordOrEmailFragment } })
        val page = activity.findViewById<WebView>(R.id.secondWebView)
        assertTrue(TestBackend.waitUntil { shadowOf(page).lastLoadedUrl != null })
        // The expected URL is the one in the stub server's config data, which shows the page comes
        // from the server and not from the app.
        assertEquals("https://portal.example/forgot-password", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aWrongPasswordShowsTheServersErrorAndStaysOnTheForm() {
        val activity = openLogin()

        logIn(activity, SignedIn.EMAIL, "not-the-password")

        // The newest dialog is the one to check, and it must be showing, not merely created.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog is WrongCredentialsDialog)
        // A fixed half-second wait before the label is read. Without a condition, waitUntil always
        // runs its full time.
        TestBackend.waitUntil(500)
        assertEquals("Wrong email or password.", dialog.findViewById<TextView>(R.id.labelBottom)!!.text.toString())
        assertFalse(activity.isFinishing)
        // Nothing started and no session means the failed attempt left the user on the form.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(ViewModelProvider(activity)[LoginViewModel::class.java].isLoggedIn())
    }

    /**
     * The e-mail rule of the form (LoginViewModel's pattern, app.form's FormFieldController): no
     * error while the user types, the error under the field once typing pauses on a malformed
     * address, and Log in only for a well-formed one.
     */
    @Test
    fun aMalformedEmailShowsTheFieldErrorAfterAPauseAndKeepsLogInOff() {
        val activity = openLogin()
        val email = activity.findViewById<EditText>(R.id.editTextUsername)!!
        val error = activity.findViewById<android.view.View>(R.id.textViewEmailError)!!
        val button = activity.findViewById<android.view.View>(R.id.buttonLogin)!!
        activity.findViewById<EditText>(R.id.editTextPassword)!!.setText(SignedIn.PASSWORD)

        // Three malformed addresses: no dot after the at sign, a space, and no at sign. Each one
        // labels its own assertions.
        for (bad in listOf("alex.tan@example", "alex tan@example.com", "alex.tan.example.com")) {
            email.setText(bad)
            // Read right after setText, the error must still be hidden. This shows the check waits
            // for a pause rather than running on each keystroke.
            assertEquals(bad, android.view.View.GONE, error.visibility)
            assertTrue(bad, TestBackend.waitUntil(3_000) { error.visibility == android.view.View.VISIBLE })
            assertFalse(bad, button.isEnabled)
        }
        // A well-formed address clears the error and, with the password already set, enables Log
        // in within 3 s.
        email.setText(SignedIn.EMAIL)
        assertTrue(TestBackend.waitUntil(3_000) { button.isEnabled })
        assertEquals(android.view.View.GONE, error.visibility)
    }

    /** Typing on in a malformed address keeps the field's error away until typing pauses. */
    @Test
    fun typingOnInAMalformedEmailShowsTheErrorOnlyAfterThePause() {
        val activity = openLogin()
        val email = activity.findViewById<EditText>(R.id.editTextUsername)!!
        val error = activity.findViewById<android.view.View>(R.id.textViewEmailError)!!
        email.setText("alex.tan@example")
        // A second edit follows at once, before any pause.
        email.setText("alex.tan@example.")
        // After 300 ms the error is still hidden, so the pause is longer than that, and it counts
        // from the last edit.
        TestBackend.waitUntil(300)
        assertEquals(android.view.View.GONE, error.visibility)
        assertTrue(TestBackend.waitUntil(3_000) { error.visibility == android.view.View.VISIBLE })
    }
}
