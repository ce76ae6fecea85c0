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
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.UpdateProfileActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.UpdateEmailConfirmFragment
import sg.com.brilalor.spservices.fragment.UpdateEmailFragment
import sg.com.brilalor.spservices.fragment.UpdateEmailSuccessFragment
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * Update e-mail: profile tab -> header -> update-profile screen -> e-mail card -> new address ->
 * Next -> confirm -> Send verification e-mail; the stub server then holds the address as the
 * user's pending e-mail and the success screen shows it. Another user's address is refused with
 * the app's own message. A pending change is cancelled from the profile tab.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateEmailTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Types [email] on the form opened the app's way, presses Next and then the confirm step's Send. */
    private fun sendNewEmail(email: String): UpdateProfileActivity {
        val main = SignedIn.mainActivity().get()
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
        DataBindingUtil.getBinding<ProfileNameBaseBinding>(profile.requireView())!!.cardViewUpdateEmail.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateEmailFragment } })
        val form = TestBackend.visibleFragments(screen).first { it is UpdateEmailFragment }.requireView()
        val field = form.findViewById<TextView>(R.id.editTextNewEmail)!!
        assertTrue("the current e-mail is filled in", TestBackend.waitUntil { field.text.toString() == SignedIn.EMAIL })
        field.text = email
        val next = form.findViewById<View>(R.id.buttonSubmit)!!
        assertTrue("Next is enabled", TestBackend.waitUntil { next.isEnabled })
        settle()
        next.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateEmailConfirmFragment } })
        val confirm = TestBackend.visibleFragments(screen).first { it is UpdateEmailConfirmFragment }.requireView()
        assertTrue(texts(confirm).contains(email))
        settle()
        confirm.findViewById<View>(R.id.buttonSubmit)!!.performClick()
        return screen
    }

    /** Lets the app's click debounce (250 ms after a tap) run out before the next tap. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    @Test
    fun aNewEmailWaitsForItsVerificationOnTheServer() {
        val screen = sendNewEmail("alex.new@example.com")

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateEmailSuccessFragment } })
        val shown = TestBackend.visibleFragments(screen).first { it is UpdateEmailSuccessFragment }.requireView()
        assertTrue(texts(shown).contains("alex.new@example.com"))
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        assertEquals("alex.new@example.com", Store.str(user, "temp_new_email"))
    }

    @Test
    fun anotherUsersEmailIsRefused() {
        sendNewEmail("bea.lim@example.com")

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("This e-mail address is already registered."))
        assertNull(Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "temp_new_email"))
    }

    @Test
    fun aPendingEmailChangeIsCancelledFromTheProfileTab() {
        TestBackend.start()
        StubServer.store().userByEmail(SignedIn.EMAIL).addProperty("temp_new_email", "alex.new@example.com")
        SignedIn.signIn()
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
        assertTrue("the pending change is shown", TestBackend.waitUntil {
            texts(tab).any { it.contains("alex.new@example.com") && it.contains("pending verification") }
        })

        DataBindingUtil.getBinding<ProfileBaseBinding>(tab)!!.textTitle.performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        assertTrue(TestBackend.waitUntil { Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "temp_new_email") == null })
    }
}
