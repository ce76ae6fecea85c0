package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.net.Uri
import android.widget.TextView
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
import stubs.server.Store
import stubs.server.StubServer

/**
 * A campaign's quiz link (campaign/quiz_landing/<campaign>?quest_id=..&quiz_id=..) opens the quiz
 * with the server's question; the right answer completes the quiz's quest on the server, which
 * counts in the campaign; a wrong one records nothing and offers another try.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignQuizTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theRightAnswerCompletesTheCampaignsQuizQuest() {
        answer("An air-conditioner at 25 degrees")

        assertTrue(TestBackend.waitUntil { dialogTitle() == "You got it right!" })
        assertEquals("1/2 challenges completed", ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.textViewCount)!!.text.toString())
        assertEquals(1L, Store.num(quest(), "claimables", 0))
    }

    @Test
    fun aWrongAnswerRecordsNothingAndOffersAnotherTry() {
        answer("An air-conditioner at 18 degrees")

        assertTrue(TestBackend.waitUntil { dialogTitle() == "Not quite" })
        assertEquals(null, quest())
        ShadowDialog.getLatestDialog()!!.findViewById<TextView>(R.id.buttonPositive)!!.performClick()
        assertTrue(TestBackend.waitUntil { !ShadowDialog.getLatestDialog()!!.isShowing })
    }

    /** Opens the quiz of CAM-GREEN-HOME as its link does (the app's terms accepted), and taps the answer [answer]. */
    private fun answer(answer: String) {
        SignedIn.startFromLauncher()
        val link = Intent().setClassName("sg.com.brilalor.spservices", ScreenRoutes.LANDING_ACTIVITY)
            .setData(Uri.parse("https://campaign.app.example/campaign/quiz_landing/CAM-GREEN-HOME?quest_id=Q-ENERGY-QUIZ&quiz_id=QZ-1"))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, link).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is CampaignQuizDetailsFragment && it.view != null } })
        val binding = (TestBackend.visibleFragments(activity).first { it is CampaignQuizDetailsFragment } as CampaignQuizDetailsFragment).binding
        assertTrue(TestBackend.waitUntil { binding.textViewTitle.text.toString() == "Which uses less electricity?" })
        assertTrue(TestBackend.waitUntil { TestBackend.shown(binding.questionList, answer) != null })
        TestBackend.waitUntil(300)
        TestBackend.clickable(TestBackend.shown(binding.questionList, answer)!!).performClick()
    }

    private fun dialogTitle() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewTitle)?.text?.toString()

    /** The user's progress in the quiz's quest on the server (null: none). */
    private fun quest() = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
        Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))?.let { Store.obj(it, "quests") }?.let { Store.obj(it, "Q-ENERGY-QUIZ") }
}
