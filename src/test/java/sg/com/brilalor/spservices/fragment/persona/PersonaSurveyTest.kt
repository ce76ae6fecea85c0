/*
 * Drives the persona quest under Robolectric, from its details screen to the stub server's record
 * of it. The test signs in, opens the details of quest "A-SURVEY-PERSONA", waits for the detail
 * fragment's call-to-action to read "Take the survey", and clicks it. Robolectric only records the
 * activity that click starts, so the test finds that intent and builds PersonaSurveyActivity from
 * it by hand. It picks the second choice of every question, submits, and waits for the activity to
 * finish. It then reads the stub server's store to check that the quest now has one claimable.
 */
package sg.com.brilalor.spservices.fragment.persona

import android.widget.Button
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
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.PersonaSurveyActivity
import sg.com.brilalor.spservices.fragment.community.GreenUpApp
import sg.com.brilalor.spservices.fragment.community.PersonaChallengeDetailFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The persona quest's "Take the survey" opens the persona survey; its answers complete the quest on
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class PersonaSurveyTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theAnsweredSurveyCompletesThePersonaQuest() {
        // Every later step needs the signed-in launcher flow and the stub server that it uses.
        SignedIn.startFromLauncher()
        // The quest's details as its deep link opens them (QuestDeepLinkHandler: the quest id).
        val details = GreenUpApp.questDetails("A-SURVEY-PERSONA")
        // The fragment can be present before its view is created, so the wait also needs a
        // non-null view before requireView is called.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is PersonaChallengeDetailFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is PersonaChallengeDetailFragment }.requireView()
            .findViewById<Button>(R.id.buttonCta)!!
        // The label is checked before the click, so the click only happens once the quest's data
        // has reached the button.
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Take the survey" })
        cta.performClick()

        // Drains the details activity's started-activity queue until an intent targets
        // PersonaSurveyActivity. Other intents are dropped. If the queue empties with no match,
        // the sequence ends and first throws.
        val started = generateSequence { shadowOf(details).nextStartedActivity }
            .first { it.component?.className == PersonaSurveyActivity::class.java.name }
        // setup() takes the built activity through its creation and resume steps, as a real launch
        // would.
        val survey = Robolectric.buildActivity(PersonaSurveyActivity::class.java, started).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(survey).any { it is PersonaSurveyFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(survey).first { it is PersonaSurveyFragment }.requireView()
        val questions = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waiting for the first question's text makes sure the adapter holds the questions before
        // itemCount is read in the loop below.
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(screen).contains("How do you save energy at home?") })
        // Each question's second choice.
        for (position in 0 until questions.adapter!!.itemCount) {
            // A RecyclerView binds only the rows near the screen, so a row is scrolled into place
            // first. Otherwise findViewHolderForAdapterPosition returns null and the !! below
            // throws.
            questions.scrollToPosition(position)
            // A short pause, with its result ignored, so the row can be laid out after the scroll.
            TestBackend.waitUntil(50)
            questions.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.omegaButton2)!!.performClick()
        }
        screen.findViewById<Button>(R.id.buttonSubmit)!!.performClick()

        // The survey activity finishing is what marks the submit as handled. Only after that is
        // the server's store read.
        assertTrue(TestBackend.waitUntil { survey.isFinishing })
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        // The quest sits at greenup → accounts → the user's id → quests. The id is taken from the
        // stored user with the signed-in e-mail.
        val quests = Store.obj(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "quests")
        // One completed survey must leave the value that Store.num reads under "claimables" with 0
        // at exactly 1.
        assertEquals(1L, Store.num(Store.obj(quests, "A-SURVEY-PERSONA"), "claimables", 0))
    }
}
