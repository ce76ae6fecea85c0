/*
 * Checks that asking for a password change sends the reset mail and signs the user out. The
 * privacy and change-password screens are Compose, so the test finds and taps elements through the
 * semantics nodes of the main window: it matches a text or content description and invokes that
 * node's OnClick action. The flow goes from the profile tab to the privacy screen, then to the
 * change-password fragment and its button. It waits for the resulting dialog and checks that the
 * stub server logged a reset for the signed-in e-mail. It then confirms the dialog and waits for a
 * LoginActivity intent marked as an unauthorised redirect.
 */
package sg.com.brilalor.spservices.fragment.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ChangePasswordFragmentV2
import sg.com.brilalor.spservices.fragment.PrivacySecurityFragmentV2
import stubs.server.StubServer

/**
 * Change password: signed in, the user opens the privacy and security screen over the profile tab
 * (nothing in the app opens it yet), taps Change password and asks for the change. The sign-in
 * service sends the reset mail and the app signs the user out to the log-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun askingForTheChangeSendsTheResetMailAndSignsOut() {
        // profileTab returns the main activity and the profile fragment, and the fragment is used
        // to push screens.
        val (main, tab) = SignedIn.profileTab()
        tab.navigateTo(PrivacySecurityFragmentV2.newInstance())
        // This only waits until the label exists in any node. The next step needs a node that
        // carries both the label and a click action, because the node showing the text may not be
        // the clickable one.
        assertTrue(TestBackend.waitUntil { TestBackend.semanticsNodes(main.window.decorView).any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == main.getString(R.string.change_password) } } })
        // first throws if no clickable node has this label. The !! on the action throws if the
        // action was set without a lambda.
        TestBackend.semanticsNodes(main.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == main.getString(R.string.change_password) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ChangePasswordFragmentV2 && it.view != null } })
        // This pause covers both the user loading into the view model and the click debounce, as
        // the comment here says.
        TestBackend.waitUntil(300) // the user in the view model, the app's click debounce

        // The button is accepted under either its visible label or its accessibility description.
        val labels = listOf(main.getString(R.string.change_password_button), main.getString(R.string.talkback_password_change))
        // Text and ContentDescription are merged into one list, so a node matches whichever of the
        // two carries one of the labels.
        val button = TestBackend.semanticsNodes(main.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it in labels }
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()

        // The dialog appearing is the signal that the change request has come back.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // This check is not inside a wait. It relies on the reset already being in the server's
        // "_signin" section by the time the dialog shows.
        assertTrue("the server sent the reset mail", StubServer.store().section("_signin").getAsJsonArray("password_resets")
            .any { it.asString == SignedIn.EMAIL })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var login: Intent? = null
        assertTrue(TestBackend.waitUntil {
            // Each poll drains every queued intent, so an intent that does not match is lost. When
            // a poll finds nothing, "?: login" keeps a match from an earlier poll instead of
            // setting it back to null.
            login = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull {
                    // The class is matched by name suffix. The redirect extra must be the string
                    // "true", not a boolean.
                    it.component?.className?.endsWith(".LoginActivity") == true &&
                        it.getStringExtra("sg.com.brilalor.spservices.UnauthorizedRedirect") == "true"
                } ?: login
            login != null
        })
    }
}
