package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.net.Uri
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LandingActivity
import app.analytics.ScreenRoutes
import app.databinding.CampaignLandingBinding
import stubs.server.Store
import stubs.server.StubServer

/**
 * A campaign link (as the web view sends it to ScreenRoutes.LANDING_ACTIVITY) opens the campaign's
 * landing with the server's campaign; joining it through the enrolment dialog enrols the user on
 * the server, and the landing shows the user's progress.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignLandingTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun aCampaignLinkOpensItsLandingAndJoiningEnrolsTheUser() {
        val binding = landing("CAM-GREEN-HOME") {
            Store.find(Store.arr(StubServer.store().section("greenup"), "campaigns"), "id", "CAM-GREEN-HOME", false)!!
                .addProperty("status_asset_id", "green-home-header")
        }
        assertTrue(TestBackend.waitUntil { binding.titleText.text.toString() == "Green Home Month" })
        assertTrue("the header picture lays the content below the toolbar", TestBackend.waitUntil { binding.swipeRefresh.paddingTop > 0 })
        assertEquals("Join the campaign to start.", binding.descriptionText.text.toString())
        assertEquals("Join now", binding.ctaButton.text.toString())

        join(binding)

        assertTrue(TestBackend.waitUntil { binding.descriptionText.text.toString() == "You are in! Complete the challenges to win." })
        assertEquals("See challenges", binding.ctaButton.text.toString())
        assertEquals("0", binding.valueText.text.toString())
        assertEquals("/2", binding.unitText.text.toString())
        assertEquals("CAM-GREEN-HOME", account().getAsJsonArray("campaigns_enrolled")[0].asString)
    }

    /** The landing of [campaignId] as a signed-in user's web view opens its campaign link, on the server as [prepare] leaves it. */
    private fun landing(campaignId: String, prepare: () -> Unit = {}): CampaignLandingBinding {
        GreenUpApp.mainActivity(prepare)
        val link = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.LANDING_ACTIVITY)
            .setData(Uri.parse("https://campaign.app.example/campaign/id/$campaignId"))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, link).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is CampaignLandingFragment && it.view != null } })
        val fragment = TestBackend.visibleFragments(activity).first { it is CampaignLandingFragment } as CampaignLandingFragment
        return fragment.binding
    }

    /** Join now, then the enrolment dialog's confirm button (after the app's click debounce). */
    private fun join(binding: CampaignLandingBinding) {
        binding.ctaButton.performClick()
        TestBackend.waitUntil(300)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonDoIt)!!.performClick()
    }

    private fun account() = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
        Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))
}
