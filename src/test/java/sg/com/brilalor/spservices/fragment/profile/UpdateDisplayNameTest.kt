/*
 * Checks the display-name update flow and the form's rule for names. openForm follows the app's
 * own path to the form. Robolectric only records started activities, so it collects the intents
 * that main starts and builds UpdateProfileActivity from the matching one. settle is called
 * between taps that follow each other closely, so the app's click debounce does not swallow them.
 * One test types a valid name, saves, and confirms in the dialog. It then checks both the success
 * screen and the name stored on the stub server. The other test types a name with a space and
 * expects the rule to show while Save stays disabled.
 */
package sg.com.brilalor.spservices.fragment.profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBaseBinding
import app.databinding.ProfileNameBaseBinding
import app.ui.ConfirmUpdateDisplayNameDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.UpdateProfileActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import sg.com.brilalor.spservices.fragment.UpdateDisplayNameFragment
import sg.com.brilalor.spservices.fragment.UpdateDisplayNameSucceedFragment
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment
import stubs.server.Store
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/**
 * Update display name: profile tab -> header -> update-profile screen -> display-name card -> new
 * name -> Save -> confirm; the stub server then holds the new name and the succeed screen shows it.
 * A name that breaks the form's rule (letters and digits only) shows the rule and keeps Save off.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDisplayNameTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Opens the display-name form the app's way: profile tab, its header, the display-name card. */
    private fun openForm(): Pair<UpdateProfileActivity, UpdateDisplayNameFragment> {
        // mainActivity gives a signed-in main screen. Each test starts from it.
        val main = SignedIn.mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment }
        // Tapping the header is what starts the update-profile screen.
        DataBindingUtil.getBinding<ProfileBaseBinding>(tab.requireView())!!.includedHeader.containerLayout.performClick()
        // Each poll drains the queue into this list, so intents found on earlier polls are kept
        // for the search below.
        val started = mutableListOf<Intent>()
        assertTrue(TestBackend.waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == UpdateProfileActivity::class.java.name }
        })
        // The intent is taken from the collected list, because it may have arrived together with
        // other started activities.
        val screen = Robolectric.buildActivity(UpdateProfileActivity::class.java,
            started.first { it.component?.className == UpdateProfileActivity::class.java.name }).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateProfileFragment } })
        val profile = TestBackend.visibleFragments(screen).first { it is UpdateProfileFragment }
        // The header tap was under 250 ms ago, so the card tap would fall inside the debounce
        // without this pause.
        settle()
        DataBindingUtil.getBinding<ProfileNameBaseBinding>(profile.requireView())!!.cardViewDisplayName.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateDisplayNameFragment } })
        // The activity is returned with the form because the success screen replaces the form in
        // that activity.
        return screen to TestBackend.visibleFragments(screen).first { it is UpdateDisplayNameFragment } as UpdateDisplayNameFragment
    }

    /** Lets the app's click debounce (250 ms after a tap) run out before the next tap. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)

    @Test
    fun aNewDisplayNameIsSavedOnTheServer() {
        val (screen, form) = openForm()
        // The text is set directly, with no key events. Save only turns on once the form has
        // checked the new value, which is why the test waits for it.
        form.requireView().findViewById<TextView>(R.id.editTextDisplayName)!!.text = "Alexander"
        val save = form.requireView().findViewById<View>(R.id.buttonSave)!!
        assertTrue("Save is enabled", TestBackend.waitUntil { save.isEnabled })
        // Save can turn on quickly after the card tap, so the debounce is let run out before the
        // click.
        settle()
        save.performClick()
        // The confirm dialog lives in the form's child fragment manager, so it is looked up there.
        // Its view must exist before its button is read.
        assertTrue(TestBackend.waitUntil { form.childFragmentManager.fragments.any { it is ConfirmUpdateDisplayNameDialog && it.view != null } })
        val dialog = form.childFragmentManager.fragments.first { it is ConfirmUpdateDisplayNameDialog }
        dialog.requireView().findViewById<View>(R.id.buttonPositive)!!.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateDisplayNameSucceedFragment } })
        val shown = TestBackend.visibleFragments(screen).first { it is UpdateDisplayNameSucceedFragment }.requireView()
        // Any shown text that contains the name counts, so the name can be part of a longer
        // message.
        assertTrue(texts(shown).any { it.contains("Alexander") })
        // The store is read directly to show that the save reached the server, not only the
        // screen.
        assertEquals("Alexander", Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "display_name"))
    }

    @Test
    fun aNameWithASpaceShowsTheRuleAndCannotBeSaved() {
        val (_, form) = openForm()
        // A space breaks the letters-and-digits rule.
        form.requireView().findViewById<TextView>(R.id.editTextDisplayName)!!.text = "Alex Tan"
        val rule = form.requireView().findViewById<View>(R.id.textDisplayNameError)!!
        // The wait is given 2,000 ms here instead of the default.
        assertTrue("the rule is shown", TestBackend.waitUntil(2_000) { rule.visibility == View.VISIBLE })
        // This is checked once, after the rule is visible, when the form has already judged the
        // name.
        assertFalse(form.requireView().findViewById<View>(R.id.buttonSave)!!.isEnabled)
    }
}
