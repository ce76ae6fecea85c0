package sg.com.brilalor.spservices.activity

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.mfa.MfaAuthenticationFragment
import sg.com.brilalor.spservices.fragment.mfa.MfaLandingFragment
import stubs.server.StubServer

/**
 * MFA landing: with the client config's enrolment check on, a user who signs in without an MFA
 * authenticator is sent to MfaLandingActivity; Proceed asks the sign-in service for an MFA token and
 * goes on to the number screen (MfaAuthenticationFragment).
 */
@RunWith(RobolectricTestRunner::class)
class MfaLandingTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aUserWithoutMfaIsAskedToSetItUp() {
        SignedIn.startFromLauncher {
            StubServer.store().section("client_config").getAsJsonObject("mfa_config")
                .addProperty("enrolment_check_min_version", "1.0.0")
        }
        val main = SignedIn.main().get()
        var landing: Intent? = null
        assertTrue("the MFA landing opens", TestBackend.waitUntil {
            landing = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == MfaLandingActivity::class.java.name } ?: landing
            landing != null
        })
        val screen = Robolectric.buildActivity(MfaLandingActivity::class.java, landing).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is MfaLandingFragment && it.view != null } })
        TestBackend.waitUntil(300) // the app's click debounce

        val proceed = TestBackend.semanticsNodes(screen.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == screen.getString(R.string.proceed) }
        }
        proceed.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("Proceed goes on to the number", TestBackend.waitUntil {
            TestBackend.visibleFragments(screen).any { it is MfaAuthenticationFragment }
        })
    }
}
