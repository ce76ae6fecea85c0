/*
 * Both tests go through answer(), which signs in, opens the quiz quest's details by id, starts the
 * quiz, picks one option from the select dialog and submits it. Each test then checks the submit
 * button or the latest dialog, and the signed-in user's greenup account in the stub store. The 300
 * ms pauses between taps let the app accept the next tap.
 */
package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * A quiz quest (Q-ENERGY-QUIZ, quiz QZ-1 of the stub's data): its details start the quiz; the
 * right answer completes the quest and claims its leaves on the server, a wrong one is refused and
 * the quiz says so.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpQuizQuestTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Starts the quiz from the quest's details, picks the option [answer] and submits it. */
    private fun answer(answer: String): GreenUpQuestDetailsActivity {
        SignedIn.startFromLauncher()
        val details = GreenUpApp.questDetails("Q-ENERGY-QUIZ")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is QuizDetailFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is QuizDetailFragment }.requireView()
            .findViewById<Button>(R.id.stickyCta)!!
        // Waits until the details enable the start button before tapping it.
        assertTrue(TestBackend.waitUntil { cta.isEnabled })
        cta.performClick()

        // Assigned inside the wait's lambda, so the quiz view found on the last poll is kept for
        // the steps below.
        var quiz: View? = null
        assertTrue(TestBackend.waitUntil {
            quiz = TestBackend.visibleFragments(details).firstOrNull { it is QuizFragment }?.view
            // The wait ends only once the question list has bound a row with its select field, not
            // merely once the fragment shows.
            quiz?.findViewById<RecyclerView>(R.id.recyclerViewQuizQuestions)?.findViewById<View>(R.id.textViewSelectField) != null
        })
        assertTrue(GreenUpApp.texts(quiz!!).contains("Which uses less electricity?"))
        // Pauses 300 ms, since the app counts a next tap only 250 ms after the last.
        TestBackend.waitUntil(300)
        // Opens the options dialog for the question's select field.
        quiz!!.findViewById<View>(R.id.textViewSelectField)!!.performClick()
        // The options are in a dialog's list, found once that dialog has its recyclerView.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerView) != null })
        val options = ShadowDialog.getLatestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        TestBackend.waitUntil(300)
        // Finds the row showing the answer's text and taps the view TestBackend.clickable returns
        // for it.
        TestBackend.clickable(TestBackend.shown(options, answer)!!).performClick()
        TestBackend.waitUntil(300)
        // Submits the picked answer, and callers check the server's response.
        quiz!!.findViewById<Button>(R.id.buttonSubmitCta)!!.performClick()
        return details
    }

    private fun account(userId: String) = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId)

    @Test
    fun theRightAnswerCompletesTheQuestAndGivesItsLeaves() {
        // This option is the right answer in the stub's quiz data.
        val details = answer("An air-conditioner at 25 degrees")

        val submit = TestBackend.visibleFragments(details).first { it is QuizFragment }.requireView()
            .findViewById<Button>(R.id.buttonSubmitCta)!!
        // The label changes to the completed-quiz text once the server accepts the answer.
        assertTrue(TestBackend.waitUntil { submit.text.toString() == details.getString(R.string.completed_quiz) })
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        // One claim and 15 points show that the quest's leaves were credited on the server.
        assertEquals(1L, Store.num(Store.obj(Store.obj(account(userId), "quests"), "Q-ENERGY-QUIZ"), "claimed", 0))
        assertEquals(15L, Store.num(account(userId), "points", 0))
    }

    @Test
    fun aWrongAnswerShowsTheQuizMessage() {
        // A wrong option, refused by the server.
        val details = answer("An air-conditioner at 18 degrees")

        val message = details.getString(R.string.quiz_incorrect_answer_message)
        // Waits for a dialog whose texts include the incorrect-answer message.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.let { message in GreenUpApp.texts(it.window!!.decorView) } == true })
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        // No leaves are credited, so the points stay at 0, which is also the default when they are
        // absent.
        assertEquals(0L, Store.num(account(userId), "points", 0))
    }
}
