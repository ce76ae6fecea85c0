/*
 * Tests fingerprint sign-in setup against Robolectric's fingerprint manager, set to report
 * hardware and one enrolled fingerprint. setUpWith walks the app's path: profile tab, privacy
 * screen, the "set up now" card, SetupFingerprintFragment, the password and Submit. Two tests
 * continue from there. With the right password, the fingerprint dialog opens, a simulated
 * successful scan follows, and the privacy screen comes back offering removal. With a wrong
 * password, a dialog appears, the field is emptied, and no fingerprint dialog opens. The third
 * test uses FingerprintUiHelper alone and counts onAuthenticated calls across a stop and a looper
 * run.
 */
package sg.com.brilalor.spservices.fragment.profile

import android.app.Activity
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowFingerprintManager
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.visibleFragments
import sg.com.brilalor.spservices.TestBackend.waitUntil
import sg.com.brilalor.spservices.fragment.FingerprintDialogFragment
import sg.com.brilalor.spservices.fragment.FingerprintUiHelper
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import sg.com.brilalor.spservices.fragment.PrivacySecurityFragmentV2
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.SetupFingerprintFragment

/**
 * Fingerprint sign-in, on a device with an enrolled fingerprint (Robolectric's fingerprint manager):
 * signed in, the user opens the privacy and security screen over the profile tab (nothing in the
 * app opens it yet), sets the fingerprint sign-in up with the password, which the sign-in service
 * checks, and the fingerprint; the screen then offers to remove it.
 */
@RunWith(RobolectricTestRunner::class)
class FingerprintSetupTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * The shadow has to be set up before the screens ask the system service whether fingerprints
     * are possible. It is returned so that a test can trigger a scan result later.
     */
    private fun fingerprints(): ShadowFingerprintManager =
        Shadow.extract<ShadowFingerprintManager>(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }

    /**
     * Returns the first node that has a click action and whose text equals the string resource, or
     * null, so it can be polled inside waitUntil.
     */
    private fun card(activity: Activity, text: Int): SemanticsNode? =
        TestBackend.semanticsNodes(activity.window.decorView).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(text) }
        }

    /**
     * Leaves the form submitted with the given password and returns the main activity and the
     * profile tab. The outcome is left for the caller to check.
     */
    private fun setUpWith(password: String): Pair<Activity, ProfileFragment> {
        val (main, tab) = SignedIn.profileTab()
        tab.navigateTo(PrivacySecurityFragmentV2.newInstance())
        assertTrue(waitUntil { card(main, R.string.fingerprint_setting_setup_now) != null })
        card(main, R.string.fingerprint_setting_setup_now)!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitUntil { visibleFragments(main).any { it is SetupFingerprintFragment && it.view != null } })
        waitUntil(300) // the user's e-mail in the form
        // The field is looked up across the whole activity's views, so the first view with this id
        // is the one filled in.
        main.findViewById<EditText>(R.id.editTextPassword)!!.setText(password)
        // A second pause, so that the Submit tap does not follow the text entry at once.
        waitUntil(300)
        main.findViewById<View>(R.id.buttonSubmit)!!.performClick()
        return main to tab
    }

    @Test
    fun theFingerprintSignInIsSetUpWithThePassword() {
        val fingerprints = fingerprints()
        val (main, _) = setUpWith(SignedIn.PASSWORD)
        assertTrue("the fingerprint dialog", waitUntil { visibleFragments(main).any { it is FingerprintDialogFragment && it.view != null } })
        // This acts on the authentication that the dialog started, so it comes only after the
        // dialog is seen.
        fingerprints.authenticationSucceeds()
        assertTrue("back on privacy and security, which offers the removal", waitUntil {
            // Both must hold in the same poll: the setup fragment is gone and the removal card is
            // present.
            visibleFragments(main).none { it is SetupFingerprintFragment } && card(main, R.string.fingerprint_setting_void_btn_title) != null
        })
    }

    @Test
    fun aWrongPasswordIsToldAndSetsNothingUp() {
        fingerprints()
        val (main, _) = setUpWith("not-the-password")
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // A rejected password leaves the password field empty.
        assertEquals("", main.findViewById<EditText>(R.id.editTextPassword)!!.text.toString())
        // This is checked with no wait, straight after the rejection dialog.
        assertTrue(visibleFragments(main).none { it is FingerprintDialogFragment })
    }

    /** The dialog pauses while a successful scan is still shown: the scan is reported once, not again after the delay. */
    @Test
    fun aScanThatSucceedsJustBeforeAPauseIsReportedOnce() {
        val fingerprints = fingerprints()
        var reported = 0
        // The helper is built on the application context with no dialog around it, so only its
        // callback path is tested.
        val helper = FingerprintUiHelper(RuntimeEnvironment.getApplication())
        helper.setCallback(object : FingerprintUiHelper.Callback {
            override fun onAuthenticated() { reported++ }
            override fun onSuccess() {}
            override fun onError(error: CharSequence?) {}
            override fun resetErrorState() {}
        })
        // Listening must start before the success is triggered, because the shadow reports a scan
        // to the active listener.
        helper.startListening()
        fingerprints.authenticationSucceeds()
        // Stopping right after the success is the pause that happens while a successful scan is
        // still shown.
        helper.stopListening()
        // Running the main looper three seconds ahead runs any delayed report that the helper
        // queued.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // One call means the success was reported once, and the delayed run did not report it
        // again.
        assertEquals(1, reported)
    }
}
