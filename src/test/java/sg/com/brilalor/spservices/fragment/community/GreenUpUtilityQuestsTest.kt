/*
 * Each test adds one ACTIVITY quest to the stub server's greenup quests, starts signed in, opens
 * that quest's details by id, taps the details' button and reports the button's text with the
 * class name of the activity it started. tapQuestButton returns both as one pair, so each test is
 * a single assertEquals against the expected label and destination. The quests differ only in id
 * and name.
 */
package sg.com.brilalor.spservices.fragment.community

import android.widget.Button
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import stubs.server.StubServer

/**
 * The utilities quests (a quest link or notification opens them by id): the details show the
 * quest's button, which opens the screen where the quest is done.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpUtilityQuestsTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The details of the server's quest [id] ([name]): its button's text and the activity that the button opens. */
    private fun tapQuestButton(id: String, name: String): Pair<String, String?> {
        // The quest is appended inside startFromLauncher's block, where the other tests also
        // change the store before the app starts. Points, frequency and maxCount are the same for
        // every caller, so only the button and destination vary between tests.
        SignedIn.startFromLauncher {
            StubServer.store().section("greenup").getAsJsonArray("quests").add(JsonParser.parseString(
                """{"id": "$id", "name": "$name", "description": "$name.", "remarks": "", "type": "ACTIVITY",
                "frequency": "MONTHLY", "points": 20, "maxCount": 1, "startAt": "2026-01-01T00:00:00Z",
                "endAt": "2027-12-31T23:59:59Z", "assetID": "utilities", "excerpt": "Utilities"}"""))
        }
        val details = GreenUpApp.questDetails(id)
        // check rather than assert: a timeout throws IllegalStateException and stops the helper
        // before it reads a fragment that is not there.
        check(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is ActivityDetailFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(details).first { it is ActivityDetailFragment }.requireView()
        // Waiting for the name confirms the details are bound to this server quest. A bare view
        // would not show that the button belongs to it.
        check(TestBackend.waitUntil { GreenUpApp.texts(screen).contains(name) }) { "the details show no \"$name\"" }
        val cta = screen.findViewById<Button>(R.id.buttonCta)!!
        cta.performClick()
        // A fixed wait before the started activity is read. The button's text is read after the
        // click.
        TestBackend.waitUntil(1_000)
        // nextStartedActivity can be null, so the class name is nullable. When nothing started,
        // the pair's second part is null and the test's assertEquals fails.
        return cta.text.toString() to shadowOf(details).nextStartedActivity?.component?.className
    }

    /**
     * The expected pair is the button label, then the fully qualified activity class the details
     * must start for this quest id.
     */
    @Test
    fun thePayBillsQuestOpensTheBillPayment() {
        assertEquals("Pay now" to "sg.com.brilalor.spservices.activity.CheckoutActivity",
            tapQuestButton("A-PAY-UTILITIES", "Pay your bill"))
    }

    @Test
    fun theShareUtilitiesQuestOpensTheSharedUtilities() {
        assertEquals("Invite family" to "sg.com.brilalor.spservices.activity.ManageSharedUtilitiesActivity",
            tapQuestButton("A-SHARE-UTILITIES", "Invite your family"))
    }

    @Test
    fun theSubmitMeterQuestOpensTheMeterReading() {
        assertEquals("Submit meter reading" to "sg.com.brilalor.spservices.activity.MeterReadingActivity",
            tapQuestButton("A-SUBMIT-METER", "Submit your meter reading"))
    }
}
