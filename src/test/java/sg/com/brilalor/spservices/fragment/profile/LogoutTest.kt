/*
 * Checks logging out from the profile tab. The test selects the tab through the bottom navigation,
 * checks that the user is signed in, and finds the "Log out" view by searching the view tree for
 * its exact text. After the click it waits until the tab's view model reports signed out, then
 * checks the user provider as well. Through the data binding it checks that the log-in button is
 * visible and the log-out view is not. Finally it checks that the same tab fragment is still
 * shown.
 */
package sg.com.brilalor.spservices.fragment.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileBaseBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.ProfileFragment

/**
 * Log out: signed in, the user opens the profile tab and presses "Log out"; the session and its
 * tokens are gone and the tab turns to its signed-out state, with the log-in button in place of the link.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * A depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun logOutEndsTheSessionAndShowsTheLogInButton() {
        val main = SignedIn.mainActivity().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment } })
        val tab = TestBackend.visibleFragments(main).first { it is ProfileFragment } as ProfileFragment
        // This precondition makes sure the later signed-out checks show a change, not the starting
        // state.
        assertTrue(tab.viewModel.isLoggedIn())

        val logOut = withText(tab.requireView(), main.getString(R.string.profile_log_out))!!
        assertEquals(View.VISIBLE, logOut.visibility)
        logOut.performClick()

        assertTrue("the stored credentials are cleared", TestBackend.waitUntil { !tab.viewModel.isLoggedIn() })
        // No wait is needed here, because the wait above has already seen the view model report
        // signed out.
        assertFalse(tab.viewModel.userProvider.isLoggedIn())
        val binding = DataBindingUtil.getBinding<ProfileBaseBinding>(tab.requireView())!!
        assertTrue(TestBackend.waitUntil { binding.buttonCta.visibility == View.VISIBLE })
        // The view found before the click is still in the tree and is now hidden, not removed.
        assertFalse(logOut.visibility == View.VISIBLE)
        // The tab turns to its signed-out state in place. The same fragment instance is still
        // shown, not replaced.
        assertTrue(TestBackend.visibleFragments(main).contains(tab))
    }
}
