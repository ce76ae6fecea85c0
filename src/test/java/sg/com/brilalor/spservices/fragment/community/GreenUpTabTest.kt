package sg.com.brilalor.spservices.fragment.community

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.SoftUpdateFragment
import stubs.server.StubServer

/**
 * The GreenUP tab of MainActivity opens GreenUpLaunchFragment, which picks its screen from the
 * server's client config: while the config names no GreenUP version (feature_toggles
 * greenup_min_version), the tab asks for an app update instead of showing GreenUP.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun greenUpTabAsksForAnUpdateWhileTheServerHasGreenUpOff() {
        val main = SignedIn.mainActivity().get()
        assertTrue(StubServer.store().section("client_config").getAsJsonObject("feature_toggles")
            .get("greenup_min_version") == null)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_greenup

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is SoftUpdateFragment } })
        assertTrue(TestBackend.visibleFragments(main).none { it is CommunityFragment })
        val update = TestBackend.visibleFragments(main).first { it is SoftUpdateFragment }
        val description = update.requireView().findViewById<TextView>(R.id.textViewDescription)!!
        assertEquals(main.getString(R.string.soft_update_description, main.getString(R.string.greenup_title)),
            description.text.toString())
    }
}
