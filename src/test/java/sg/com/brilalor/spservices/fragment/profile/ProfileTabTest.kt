package sg.com.brilalor.spservices.fragment.profile

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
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
import sg.com.brilalor.spservices.fragment.MaintenancePremiseFragment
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

    /** While the server has the accounts service (jarvis) under maintenance, the tab's premises place shows the server's notice. */
    @Test
    fun underMaintenanceThePremisesPlaceShowsTheServersNotice() {
        SignedIn.startFromLauncher {
            Store.arr(StubServer.store().section("system_status"), "modules").add(JsonParser.parseString(
                """{"id": "jarvis", "schedules": [{"title": "Premises", "message": "Premises are resting.",
                   "start_time": "2020-01-01T00:00:00Z", "end_time": "2099-01-01T00:00:00Z"}]}"""))
        }
        val main = SignedIn.main().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is MaintenancePremiseFragment && it.view != null } })
        val notice = TestBackend.visibleFragments(main).first { it is MaintenancePremiseFragment }.requireView()
        assertTrue(TestBackend.waitUntil { texts(notice).contains("Premises are resting.") })
    }
}
