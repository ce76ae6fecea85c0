/*
 * Drives sign-up in Robolectric from the log-in screen against the stub server, then checks both
 * the screens and the stub's stored users. openSignUp starts the backend and opens the form, fill
 * enters the details, and submit passes through the confirmation screen. Each test then looks for
 * the success fragment or an error dialog and reads the store. The backend started in openSignUp
 * is stopped after every test.
 */
package sg.com.brilalor.spservices.fragment

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LoginActivity
import stubs.server.Store
import stubs.server.StubServer

/** Sign-up from the log-in screen (as the onboarding opens it) against the stub's sign-in service. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    /**
     * Stops the backend that openSignUp started, so no server outlives its test.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /** LoginActivity as LaunchActivity.openLogin opens it, then its Sign Up button. */
    private fun openSignUp(): LoginActivity {
        // The server must be running before the activity is built, because the sign-up requests go
        // to it.
        TestBackend.start()
        // The redirect extra is the string "true", while BackOnboarding is a boolean.
        val intent = Intent().setClassName("sg.com.brilalor.spservices", LoginActivity::class.java.name)
            .putExtra("sg.com.brilalor.spservices.UnauthorizedRedirect", "true")
            .putExtra("sg.com.brilalor.spservices.BackOnboarding", true)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.buttonSignUp)!!.performClick()
        // The click only starts the switch of screens, so this polls until a SignUpFragment is
        // visible.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is SignUpFragment } })
        return activity
    }

    private fun type(activity: LoginActivity, id: Int, text: String) = activity.findViewById<EditText>(id)!!.setText(text)

    private fun fill(activity: LoginActivity, email: String, password: String, mobile: String) {
        type(activity, R.id.editTextEmail, email)
        type(activity, R.id.editTextPassword, password)
        type(activity, R.id.editTextFullName, "Chloe Ng")
        type(activity, R.id.editTextMobile, mobile)
    }

    /** Next, then the confirmation screen's submit. */
    private fun submit(activity: LoginActivity, email: String) {
        val next = activity.findViewById<View>(R.id.buttonSignUpNext)!!
        // Next is enabled only once the form's validation has accepted every field, so the test
        // waits for it.
        assertTrue("next stays disabled for a valid form", TestBackend.waitUntil(3_000) { next.isEnabled })
        next.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is SignUpEmailConfirmFragment } })
        // The confirmation screen must echo the e-mail that was entered.
        assertEquals(email, activity.findViewById<TextView>(R.id.textViewEmail)!!.text.toString())
        activity.findViewById<View>(R.id.buttonSubmit)!!.performClick()
    }

    @Test
    fun aNewUserSignsUpConfirmsTheEmailAndCanThenLogIn() {
        val activity = openSignUp()
        val email = "chloe.ng@example.com"
        fill(activity, email, "Green#2025", "91234567")
        submit(activity, email)

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is SignUpSuccessFragment } })
        // The !! fails the test if the stub stored no user under this e-mail.
        val user = StubServer.store().userByEmail(email)!!
        assertEquals("Chloe Ng", Store.str(user, "name"))
        assertEquals("91234567", Store.str(user, "number"))
        // The new account signs in through the app's own log-in code.
        SignedIn.signIn(email, "Green#2025")
    }

    @Test
    fun theFormRulesHoldNextBackAndAnEmailAlreadyUsedIsRefused() {
        val activity = openSignUp()
        val next = activity.findViewById<View>(R.id.buttonSignUpNext)!!
        fill(activity, SignedIn.EMAIL, "short", "91234567")
        // There is no condition to wait for here: this only gives validation time to settle before
        // checking that Next is still disabled.
        TestBackend.waitUntil(1_500)
        assertFalse("a password under 8 characters", next.isEnabled)
        type(activity, R.id.editTextPassword, "Another#2025")
        // This number has seven digits, against the eight of the number accepted below.
        type(activity, R.id.editTextMobile, "1234567")
        TestBackend.waitUntil(1_500)
        assertFalse("a mobile number that is no Singapore one", next.isEnabled)
        type(activity, R.id.editTextMobile, "81234567")
        // SignedIn.EMAIL already belongs to an account, so the server should refuse it.
        submit(activity, SignedIn.EMAIL)

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertFalse(TestBackend.visibleFragments(activity).any { it is SignUpSuccessFragment })
        val users = StubServer.store().data().getAsJsonArray("users")
        // Exactly one user holds the e-mail, so the refused sign-up created no duplicate.
        assertEquals(1, users.count { Store.str(it.asJsonObject, "email") == SignedIn.EMAIL })
    }
}
