/*
 * Checks that a campaign banner on the GreenUP tab leads to that campaign's landing. The test
 * starts the signed-in app through GreenUpApp, opens the community tab, waits for the banner text,
 * taps the banner, then builds LandingActivity from the intent the main activity started. It
 * passes once the CampaignLandingFragment shows the campaign's title, and the TestBackend server
 * is stopped after each test.
 */
package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LandingActivity

/**
 * The GreenUP tab's challenges show the server's campaigns (data.json greenup.campaigns) as
 * banners under the challenges; a tap on one opens that campaign's landing.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignBannerTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aCampaignBannerOpensItsLanding() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        val challenges = community.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(TestBackend.waitUntil {
            // Scrolling to the last item on every poll brings the banners, which sit under the
            // challenges, into the laid-out views that texts() walks.
            challenges.scrollToPosition(challenges.adapter!!.itemCount - 1)
            GreenUpApp.texts(community).contains("Green Home Month")
        })

        TestBackend.clickable(banner(community)!!).performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, intent.component!!.className)
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(landing).filterIsInstance<CampaignLandingFragment>()
                .any { it.view != null && it.binding.titleText.text.toString() == "Green Home Month" }
        })
    }

    /**
     * Depth-first search, children in index order, for the first TextView reading "Green Home
     * Month"; null when none is found.
     */
    private fun banner(view: View): View? = if (view is TextView && view.text.toString() == "Green Home Month") view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { banner(group.getChildAt(it)) } }
}
