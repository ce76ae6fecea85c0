/*
 * Drives a share-invite deep link through the launch flow one activity at a time. Each activity
 * that the previous one starts is taken from its shadow's started-activity queue and built by hand
 * with that intent, so the chain runs LaunchActivity, InternalDeepLinkActivity,
 * ShareInviteeDialogActivity, then LoginActivity. The second test skips the link: it builds the
 * landing straight from an intent that carries the receiver e-mail extra, then checks that Sign up
 * hosts the sign-up form with that e-mail filled in.
 */
package sg.com.brilalor.spservices.fragment.accounts

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.InternalDeepLinkActivity
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.activity.ShareInviteeDialogActivity
import sg.com.brilalor.spservices.fragment.SignUpFragment
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment
import java.util.concurrent.TimeUnit

/**
 * A share invite's link (`share_invite?email=`, ShareInviteRouter): after the start, the deep-link
 * trampoline opens ShareInviteeDialogActivity, whose landing names the invited e-mail; Log in opens
 * the log-in form with that e-mail filled in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class ShareInviteeTest {

    /**
     * JUnit runs this after every test, failed ones included, so a backend left running by one
     * test does not carry over into the next.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aShareInviteLinkOpensItsLandingAndLogInTakesTheInvitedEmail() {
        SignedIn.startFromLauncher()
        // The e-mail in the query is the value that the landing and the log-in form are later
        // checked against; CATEGORY_BROWSABLE gives the intent the shape of one sent from a
        // browser.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/share_invite?email=${SignedIn.BEA}"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, link).setup().get()
        // check throws IllegalStateException instead of failing an assertion, so a failure here
        // reads as broken setup rather than a failed expectation.
        check(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is OnboardingFragment && it.view != null } })
        launch.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        // Filled from inside the wait lambda through also, because waitUntil only reports whether
        // its condition held.
        var toTrampoline: Intent? = null
        assertTrue(TestBackend.waitUntil { shadowOf(launch).nextStartedActivity?.also { toTrampoline = it } != null })
        val trampoline = Robolectric.buildActivity(InternalDeepLinkActivity::class.java, toTrampoline).setup().get()
        val started = ArrayList<Intent>()
        // Every poll drains all queued started intents into started; reading the queue removes
        // each intent, so the list keeps them for the match taken just below.
        assertTrue("the link starts the invite", TestBackend.waitUntil {
            generateSequence { shadowOf(trampoline).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == ShareInviteeDialogActivity::class.java.name }
        })

        val invite = started.first { it.component?.className == ShareInviteeDialogActivity::class.java.name }
        val landing = Robolectric.buildActivity(ShareInviteeDialogActivity::class.java, invite).setup().get()
        assertTrue(landing.findViewById<TextView>(R.id.textViewSubtitle)!!.text.contains(SignedIn.BEA))
        // Advances the main looper's clock by 300 ms so that work posted while the landing was set
        // up runs before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        landing.findViewById<View>(R.id.buttonLogin)!!.performClick()

        // The tap must start an activity synchronously; if none is queued, the !! throws at once.
        val toLogin = shadowOf(landing).nextStartedActivity!!
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        // The username field can be filled after setup, so it is polled rather than read once.
        assertTrue(TestBackend.waitUntil { login.findViewById<EditText>(R.id.editTextUsername)?.text?.toString() == SignedIn.BEA })
    }

    @Test
    fun signUpOnTheLandingOpensTheSignUpFormWithTheInvitedEmail() {
        // This test does not sign in through SignedIn, so it starts the stub backend itself.
        TestBackend.start()
        val invite = Intent().setClassName("sg.com.brilalor.spservices", ShareInviteeDialogActivity::class.java.name)
            .putExtra("sg.com.brilalor.spservices.ShareReceiverEmail", SignedIn.BEA)
        val landing = Robolectric.buildActivity(ShareInviteeDialogActivity::class.java, invite).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        landing.findViewById<View>(R.id.buttonSignUp)!!.performClick()

        // The sign-up form is a fragment inside the landing activity, not a new activity, so it is
        // looked for among the landing's visible fragments.
        assertTrue("the sign-up form", TestBackend.waitUntil { TestBackend.visibleFragments(landing).any { it is SignUpFragment && it.view != null } })
        assertTrue(TestBackend.waitUntil { landing.findViewById<EditText>(R.id.editTextEmail)?.text?.toString() == SignedIn.BEA })
    }
}
