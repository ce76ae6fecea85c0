package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GreenUpReportActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The greenscore link opens the GreenUP report of the user's one home; asking for it records the
 * request on the server. A report needs the carbon footprint quiz taken within the last month.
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
