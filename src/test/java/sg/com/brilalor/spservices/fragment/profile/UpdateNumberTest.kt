package sg.com.brilalor.spservices.fragment.profile

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBaseBinding
import app.databinding.ProfileNameBaseBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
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
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.UpdateProfileActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateMfaNumberFragment
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberFragment
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberSuccessFragment
import sg.com.brilalor.spservices.fragment.updatenumber.VerifyNewOtpFragment
import sg.com.brilalor.spservices.fragment.updatenumber.VerifyOldOtpFragment
import stubs.server.AuthHandlers
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * Update mobile number: profile tab -> header -> update-profile screen -> mobile number card. A user
 * with MFA verifies the current number with
 * the SMS code (a wrong code is refused), types the new number, confirms, and verifies the code sent
 * to it. The stub server then holds the new number and the profile shows it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateNumberTest {

    @After
    fun stopServer() = TestBackend.stop()

    private lateinit var main: MainActivity

    /** Signs [email] in (from the launcher, so the client config's toggles load) and opens the number screen the app's way. */
    private fun openUpdateNumber(email: String, password: String): UpdateProfileActivity {
        SignedIn.startFromLauncher(email, password)
        main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }
        DataBindingUtil.getBinding<ProfileBaseBinding>(tab.requireView())!!.includedHeader.containerLayout.performClick()
        val started = mutableListOf<Intent>()
        assertTrue(TestBackend.waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == UpdateProfileActivity::class.java.name }
        })
        val screen = Robolectric.buildActivity(UpdateProfileActivity::class.java,
            started.first { it.component?.className == UpdateProfileActivity::class.java.name }).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateProfileFragment } })
        val profile = TestBackend.visibleFragments(screen).first { it is UpdateProfileFragment }
        settle()
        val card = DataBindingUtil.getBinding<ProfileNameBaseBinding>(profile.requireView())!!.cardThird
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateNumberFragment } })
        return screen
    }

    private fun screenOf(activity: UpdateProfileActivity, type: Class<*>): View {
        assertTrue("${type.simpleName} shows", TestBackend.waitUntil {
            TestBackend.visibleFragments(activity).lastOrNull()?.let { type.isInstance(it) && it.view != null } == true
        })
        return TestBackend.visibleFragments(activity).last().requireView()
    }

    /** Types [text] into [field] of [view], waits for [button] to be enabled and taps it. */
    private fun typeAndSubmit(view: View, field: Int, text: String, button: Int = R.id.buttonSubmit) {
        view.findViewById<TextView>(field)!!.text = text
        val submit = view.findViewById<View>(button)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })
        settle()
        submit.performClick()
    }

    /** Waits until the OTP screen [view] shows that its code went out (the resend countdown runs): the app then holds the challenge. */
    private fun codeSent(view: View) = assertTrue("the code is sent", TestBackend.waitUntil {
        view.findViewById<TextView>(R.id.textViewResendOtpMessage)!!.text.isNotEmpty()
    })

    /** Lets the app's click debounce (250 ms after a tap) run out before the next tap. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    /** After the success screen's OK the profile tab shows [number]. */
    private fun profileShows(number: String) {
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
        assertTrue("the profile shows $number", TestBackend.waitUntil { texts(tab).any { it.contains(number) } })
    }

    @Test
    fun anMfaUserVerifiesTheCurrentNumberThenTheNewOne() {
        val screen = openUpdateNumber(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val store = StubServer.store()
        val mfa = screenOf(screen, UpdateNumberFragment::class.java).findViewById<View>(R.id.groupNumber2FA)!!
        assertTrue(TestBackend.waitUntil { mfa.isShown && mfa.findViewById<View>(R.id.buttonSendOtp)!!.isEnabled })
        val sentBefore = AuthHandlers.lastOtp(store, "+6598765432")
        settle()
        mfa.findViewById<View>(R.id.buttonSendOtp)!!.performClick()

        val old = screenOf(screen, VerifyOldOtpFragment::class.java)
        codeSent(old)
        assertTrue(TestBackend.waitUntil { AuthHandlers.lastOtp(store, "+6598765432").let { it != null && it != sentBefore } })
        val code = AuthHandlers.lastOtp(store, "+6598765432")!!
        typeAndSubmit(old, R.id.editTextOtp, if (code == "000000") "111111" else "000000")
        val error = old.findViewById<TextView>(R.id.textViewOtpErrorMessage)!!
        assertTrue("a wrong code is refused", TestBackend.waitUntil { error.isShown && error.text.isNotEmpty() })
        typeAndSubmit(old, R.id.editTextOtp, code)

        val form = screenOf(screen, UpdateMfaNumberFragment::class.java)
        typeAndSubmit(form, R.id.editTextMobile, "98887777")
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        val new = screenOf(screen, VerifyNewOtpFragment::class.java)
        codeSent(new)
        assertTrue(TestBackend.waitUntil { AuthHandlers.lastOtp(store, "+6598887777") != null })
        typeAndSubmit(new, R.id.editTextOtp, AuthHandlers.lastOtp(store, "+6598887777")!!)

        val done = screenOf(screen, UpdateNumberSuccessFragment::class.java)
        assertTrue(texts(done).any { it.contains("98887777") })
        assertEquals("+6598887777", Store.str(AuthHandlers.smsFactor(store, SignedIn.BEA), "phone"))
        done.findViewById<View>(R.id.buttonPositive)!!.performClick()
        profileShows("+6598887777")
    }

    @Test
    fun aUserWithoutMfaChangesTheNumber() {
        val screen = openUpdateNumber(SignedIn.EMAIL, SignedIn.PASSWORD)
        val form = screenOf(screen, UpdateNumberFragment::class.java).findViewById<View>(R.id.groupNumberNon2FA)!!
        // The screen refreshes the session as it opens (a refresh asked for during another is dropped): the user
        // reads the screen before typing.
        TestBackend.waitUntil(1_000)
        typeAndSubmit(form, R.id.editTextMobile, "81234567")

        val done = screenOf(screen, UpdateNumberSuccessFragment::class.java)
        assertTrue(texts(done).any { it.contains("81234567") })
        assertEquals("+6581234567", Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "number"))
        done.findViewById<View>(R.id.buttonPositive)!!.performClick()
        profileShows("+6581234567")
    }
}
