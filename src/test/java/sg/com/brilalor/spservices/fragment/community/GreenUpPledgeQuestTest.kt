package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.PledgingStatusActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The GreenUP pledge quest (A-PLEDGE-UTILITIES) opened by its link's id: "Take the pledge" joins the
 * pledge on the server for the user's premise with a smart electricity meter, which completes the
 * quest, and the app claims its leaves once; the pledge's details then show the new cycle. Without
 * such a premise the server refuses the join and the screen shows its message.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpPledgeQuestTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Alex, none of his premises pledged ([smartMeter]: whether P-3001001 keeps its smart meter), taps "Take the pledge". */
    private fun takeThePledge(smartMeter: Boolean): Button {
        SignedIn.startFromLauncher {
            for (premise in StubServer.store().list("premises").map { it.asJsonObject }) {
                Store.obj(premise, "pledge_details").addProperty("pledged", false)
                if (!smartMeter) Store.obj(premise, "meter_details").addProperty("ami_elec", false)
            }
        }
        val details = GreenUpApp.questDetails("A-PLEDGE-UTILITIES")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is PledgeUtilitiesDetailsFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(details).first { it is PledgeUtilitiesDetailsFragment }.requireView()
        assertTrue(GreenUpApp.texts(screen).contains("Energy savings pledge"))
        val cta = screen.findViewById<Button>(R.id.buttonCta)!!
        assertEquals("Take the pledge", cta.text.toString())
        cta.performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return cta
    }

    private fun pledged(premiseId: String) = Store.bool(
        Store.obj(Store.find(StubServer.store().list("premises"), "id", premiseId, false), "pledge_details"), "pledged", false)

    private fun account() = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
        Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))

    @Test
    fun takingThePledgeJoinsItAndClaimsTheQuestsLeavesOnce() {
        val cta = takeThePledge(smartMeter = true)

        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("+50 leaves"))
        assertTrue(pledged("P-3001001"))
        assertEquals(1L, Store.num(Store.obj(Store.obj(account(), "quests"), "A-PLEDGE-UTILITIES"), "claimed", 0))
        assertEquals(50L, Store.num(account(), "points", 0))
        // pledged now: the button opens the pledge status
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "View pledge details" })

        // it shows the new cycle's dates and when the status was last updated
        cta.performClick()
        var started: Intent? = null
        assertTrue(TestBackend.waitUntil {
            started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == PledgingStatusActivity::class.java.name }
            started != null
        })
        val status = Robolectric.buildActivity(PledgingStatusActivity::class.java, started).setup().get()
        assertTrue(TestBackend.waitUntil {
            status.findViewById<TextView>(R.id.textViewPeriod)!!.text.matches(Regex("\\d{2} – \\d{2} \\w{3} \\d{4}"))
        })
        assertTrue(status.findViewById<TextView>(R.id.textViewLastUpdated)!!.text.matches(Regex("Last updated \\d.+ \\d{4}")))
    }

    @Test
    fun withoutASmartMeterPremiseTheServerRefusesTheJoin() {
        takeThePledge(smartMeter = false)

        val texts = GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("None of the user's premises can join the pledge."))
        assertFalse(pledged("P-3001001"))
        assertEquals(0L, Store.num(account(), "points", 0))
    }
}
