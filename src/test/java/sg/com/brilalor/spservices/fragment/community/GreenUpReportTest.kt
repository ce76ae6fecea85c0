package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.rewards.GreenUpQuestAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GreenUpReportActivity
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.model.community.GreenUpBannerDisplayItem
import sg.com.brilalor.spservices.model.community.ReportBannerDisplayItem
import stubs.server.Store
import stubs.server.StubServer

/**
 * The greenscore link opens the GreenUP report of the user's one home; asking for it records the
 * request on the server. A report needs the carbon footprint quiz taken within the last month. The
 * GreenUP tab shows the report's banner to a user with one owned, active home (the report's toggle
 * on), and its promotion banner to others.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpReportTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theGreenScoreLinkShowsTheHomesReportAndAsksForIt() {
        val screen = openReport(quizTakenAt = Instant.now().minusSeconds(60))
        val cta = screen.binding.ctaButton
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Request report" && cta.isEnabled })
        assertEquals("123 Tampines Street 11 ", screen.binding.editTextPremise.text.toString())
        assertEquals("See your carbon footprint", screen.binding.textViewCo2Result.text.toString())

        cta.performClick()

        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Report requested" && !cta.isEnabled })
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), Store.str(user, "id"))
        assertEquals("HDB", Store.str(Store.obj(Store.obj(account, "reports"), "P-3001001"), "type"))
    }

    @Test
    fun aQuizOlderThanAMonthLeavesNoReportToAskFor() {
        val screen = openReport(quizTakenAt = Instant.now().minus(40, ChronoUnit.DAYS))
        assertTrue(TestBackend.waitUntil { screen.binding.textViewCo2Result.text.toString() == "Take the carbon footprint quiz" })
        // The open report is replaced by an empty one: the default label, and no tap.
        assertEquals("Request report", screen.binding.ctaButton.text.toString())
        assertFalse(screen.binding.ctaButton.isEnabled)
    }

    @Test
    fun theGreenUpTabShowsTheOwnerOfOneHomeTheReportBanner() {
        val main = greenUpTab { Store.find(StubServer.store().list("premises"), "id", "P-3001002", false).addProperty("active", false) }
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        var banner: View? = null
        assertTrue(TestBackend.waitUntil {
            challenges(main)?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
            banner = TestBackend.shown(community, main.getString(R.string.greenup_report_banner_title))
            banner != null
        })

        TestBackend.clickable(banner!!).performClick()

        val report = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == GreenUpReportActivity::class.java.name }
        val activity = Robolectric.buildActivity(GreenUpReportActivity::class.java, report).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is GreenUpReportLandingFragment } })
    }

    @Test
    fun theOwnerOfTwoHomesSeesThePromotionInsteadOfTheReportBanner() {
        val main = greenUpTab {
            StubServer.store().section("home").getAsJsonArray("placements").add(JsonParser.parseString(
                """{"placement_id": 705, "key": "greenuplanding_challenges_header", "name": "GreenUP challenges header", "content": [
                    {"ad_id": 7051, "name": "Green week", "creative_type": "IMAGE", "creative": {"url": "upapp://greenup", "title": "Green week", "source": ""}}]}"""))
        }
        GreenUpApp.openTab(main) { it is CommunityFragment }
        val items = { (challenges(main)?.adapter as GreenUpQuestAdapter?)?.items.orEmpty() }
        assertTrue(TestBackend.waitUntil { items().any { it is GreenUpBannerDisplayItem } })
        assertTrue(items().none { it is ReportBannerDisplayItem })
    }

    /** The GreenUP tab's challenges list. */
    private fun challenges(main: MainActivity): RecyclerView? =
        TestBackend.visibleFragments(main).firstOrNull { it is QuestsFragmentV2 }?.view?.findViewById(R.id.recyclerView)

    /** Alex's app with the GreenUP report's toggle on; [prepare] changes the server's data first. */
    private fun greenUpTab(prepare: () -> Unit): MainActivity = GreenUpApp.mainActivity {
        StubServer.store().section("client_config").getAsJsonObject("feature_toggles").addProperty("green_score_min_version", "1.0.0")
        prepare()
    }

    /**
     * The report as the greenscore link opens it, for a user whose second home is closed (one
     * owned, active home is left, the one a report is for) and who took the quiz at [quizTakenAt].
     */
    private fun openReport(quizTakenAt: Instant): GreenUpReportLandingFragment {
        val main = GreenUpApp.mainActivity {
            Store.find(StubServer.store().list("premises"), "id", "P-3001002", false).addProperty("active", false)
            val quiz = JsonObject().apply {
                addProperty("version", "1")
                addProperty("completed_at", quizTakenAt.truncatedTo(ChronoUnit.SECONDS).toString())
            }
            StubServer.store().userByEmail(SignedIn.EMAIL).add("co2e_questionnaires", JsonArray().apply { add(quiz) })
        }
        val page = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/greenscore"))).last()
        val activity = Robolectric.buildActivity(GreenUpReportActivity::class.java, page).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is GreenUpReportLandingFragment && it.view != null } })
        return TestBackend.visibleFragments(activity).first { it is GreenUpReportLandingFragment } as GreenUpReportLandingFragment
    }
}
