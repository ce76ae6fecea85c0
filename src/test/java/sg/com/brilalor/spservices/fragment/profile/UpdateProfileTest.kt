package sg.com.brilalor.spservices.fragment.profile

import android.content.Intent
import app.databinding.ProfileBaseBinding
import androidx.databinding.DataBindingUtil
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
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.UpdateProfileActivity
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Update profile: from the profile tab the user taps the profile header, which opens the
 * update-profile screen with the name, e-mail and number that the stub server holds.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateProfileTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProfileHeaderOpensTheUpdateProfileScreen() {
        val (main, tab) = SignedIn.profileTab()
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        TestBackend.waitUntil { texts(tab.requireView()).contains(Store.str(user, "display_name")) }

        DataBindingUtil.getBinding<ProfileBaseBinding>(tab.requireView())!!.includedHeader.containerLayout.performClick()
        val started = mutableListOf<Intent>()
        assertTrue("UpdateProfileActivity is started", TestBackend.waitUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == UpdateProfileActivity::class.java.name }
        })
        val next = started.first { it.component?.className == UpdateProfileActivity::class.java.name }

        val screen = Robolectric.buildActivity(UpdateProfileActivity::class.java, next).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(screen).any { it is UpdateProfileFragment } })
        val shown = TestBackend.visibleFragments(screen).first { it is UpdateProfileFragment }.requireView()
        assertTrue(TestBackend.waitUntil { texts(shown).containsAll(listOf(Store.str(user, "display_name"), Store.str(user, "email"))) })
    }
}
