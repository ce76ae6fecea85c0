package sg.com.brilalor.spservices.fragment.community

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.SoftUpdateFragment
import stubs.server.StubServer

/**
 * The GreenUP tab of MainActivity opens GreenUpLaunchFragment, which picks its screen from the
 * server's client config: with a GreenUP version in it (feature_toggles greenup_min_version) the
 * community screen with the server's challenges; without one, a page that asks for an app update.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpTabTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun greenUpTabShowsTheServersChallenges() {
        val main = GreenUpApp.mainActivity()

        val community = GreenUpApp.openTab(main) { it is CommunityFragment }

        // The challenges tab lists the server's quests (data.json greenup.quests) with the user's progress.
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community.requireView()).contains("Go paperless") })
        val texts = GreenUpApp.texts(community.requireView())
        assertTrue(texts.contains("Link your utilities account"))
        assertTrue(texts.any { it.matches(Regex("0/\\d+ completed")) })
    }

    @Test
    fun greenUpTabAsksForAnUpdateWhileTheServerHasGreenUpOff() {
        val main = GreenUpApp.mainActivity {
            StubServer.store().section("client_config").getAsJsonObject("feature_toggles").remove("greenup_min_version")
        }

        val update = GreenUpApp.openTab(main) { it is SoftUpdateFragment }

        assertTrue(TestBackend.visibleFragments(main).none { it is CommunityFragment })
        val description = update.requireView().findViewById<TextView>(R.id.textViewDescription)!!
        assertEquals(main.getString(R.string.soft_update_description, main.getString(R.string.greenup_title)),
            description.text.toString())
    }
}
