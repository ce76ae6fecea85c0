package sg.com.brilalor.spservices.fragment.profile

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import stubs.server.Store
import stubs.server.StubServer

/**
 * The profile tab: signed in, the user opens the profile tab of MainActivity and sees the name and
 * e-mail that the stub server holds for them, over the list of profile settings.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun profileTabShowsTheServersNameAndTheSettings() {
        val (_, tab) = SignedIn.profileTab()
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        val name = Store.str(user, "display_name")
        assertTrue("the tab shows $name", TestBackend.waitUntil { texts(tab.requireView()).contains(name) })
        assertTrue(texts(tab.requireView()).contains(Store.str(user, "email")))
        val settings = tab.requireView().findViewById<RecyclerView>(R.id.recyclerViewProfileSetting)!!
        assertEquals(5, settings.adapter!!.itemCount)
    }
}
