/*
 * Runs the incident report end to end: a signed-in start from the launcher, then a browsable link
 * through LaunchActivity and the deep-link trampoline, then the form filled through its views, and
 * last the stub server's store checked against what was sent. The steps must run in this order,
 * because each activity is built from the intent that the one before it started, caught through
 * Robolectric's shadows. The store is read only once the thanks fragment shows.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.IncidentReportSuccessFragment
import sg.com.brilalor.spservices.fragment.ListSelectionDialogFragment
import sg.com.brilalor.spservices.fragment.onboarding.OnboardingFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Report an incident: the report_incident link, opened after the start, leads to the incident
 * report; the user picks electricity and the nature, describes the incident, gives a name, number
 * and e-mail and submits; the thanks screen gives the case number that the server now holds with
 * the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class IncidentReportTest {

    /**
     * Runs after each test. It idles the main looper and stops the stub server, so the next test's
     * startFromLauncher begins with fresh server data.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun anIncidentReportedFromItsLinkIsHeldByTheServer() {
        // Signs the default user in and accepts the terms, so the link below finds a session in
        // the app's user manager.
        SignedIn.startFromLauncher()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/report_incident")).addCategory(Intent.CATEGORY_BROWSABLE)
        // This second LaunchActivity carries the link as its VIEW intent. It forwards the link
        // only after the onboarding's Get started button is pressed.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, view).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is OnboardingFragment && it.view != null } })
        launch.findViewById<View>(R.id.buttonGetStarted)!!.performClick()
        var toTrampoline: Intent? = null
        // Robolectric hands out each started intent once. The lambda therefore keeps the first
        // non-null one in toTrampoline, and waitUntil polls for up to 15 s.
        assertTrue(TestBackend.waitUntil { shadowOf(launch).nextStartedActivity?.also { toTrampoline = it } != null })
        val trampoline = Robolectric.buildActivity(InternalDeepLinkActivity::class.java, toTrampoline).setup().get()
        // The trampoline finishes after it starts the resolved screen, so its started intent is
        // read only once isFinishing holds.
        assertTrue(TestBackend.waitUntil { trampoline.isFinishing })
        val page = shadowOf(trampoline).nextStartedActivity!!
        assertEquals(IncidentReportActivity::class.java.name, page.component!!.className)
        // resolveIntents is asked again for the same link. Its first intent is the main screen,
        // while the report is the intent the trampoline started.
        assertEquals("the report opens over the main screen", MainActivity::class.java.name,
            trampoline.deepLinkManager.resolveIntents(toTrampoline!!).first().component!!.className)

        val report = Robolectric.buildActivity(IncidentReportActivity::class.java, page).setup().get()
        // The form's buttons appear only after the activity has laid out, so the test waits for
        // them before tapping.
        assertTrue(TestBackend.waitUntil { report.findViewById<View>(R.id.button_electricity) != null })
        report.findViewById<View>(R.id.button_electricity)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle() // ButterKnife takes the next tap after the main loop's turn
        report.findViewById<View>(R.id.field_nature_feedback)!!.performClick()
        // This is a lambda rather than a value, because the dialog fragment and its list exist
        // only after the tap. Each call looks them up again.
        val natures = { report.supportFragmentManager.fragments.filterIsInstance<ListSelectionDialogFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        assertTrue(TestBackend.waitUntil { natures()?.findViewHolderForAdapterPosition(0) != null })
        // Picks the first nature. The expected label is read from index 0 of the same string
        // array, so the check does not rest on the array's wording.
        natures()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val nature = report.resources.getStringArray(R.array.nature_feedback)[0]
        // The field takes the chosen label through the main looper, so the test polls for it
        // rather than reading it at once.
        assertTrue(TestBackend.waitUntil { report.findViewById<android.widget.TextView>(R.id.field_nature_feedback)!!.text.toString() == nature })
        report.findViewById<EditText>(R.id.field_description)!!.setText("Sparks from the meter box")
        report.findViewById<EditText>(R.id.field_name)!!.setText("Tan Ah Kow")
        report.findViewById<EditText>(R.id.field_contact)!!.setText("91234567")
        report.findViewById<EditText>(R.id.field_email)!!.setText("ahkow@example.com")
        val submit = report.findViewById<View>(R.id.button_submit_feedback)!!
        // Checks that the form counts these values as complete before the click. This way a
        // disabled button fails with a message instead of the click doing nothing.
        assertTrue("the form is complete", submit.isEnabled)
        submit.performClick()

        val thanks = { TestBackend.visibleFragments(report).filterIsInstance<IncidentReportSuccessFragment>().firstOrNull()?.view }
        assertTrue("the thanks screen shows", TestBackend.waitUntil { thanks() != null })
        // The report is read straight from the stub server's in-memory data. getAsJsonArray gives
        // null when the section is absent, which would end the test with an exception.
        val reports = StubServer.store().data().getAsJsonArray("incident_reports")
        assertEquals(1, reports.size())
        val held = reports.get(0).asJsonObject
        assertEquals("electric", Store.str(held, "utility_type"))
        assertEquals(nature, Store.str(held, "nature"))
        assertEquals("Sparks from the meter box", Store.str(held, "description"))
        // The header is formatted from the case number the server holds, so the thanks screen and
        // the store must agree on it.
        assertEquals(report.getString(R.string.incident_report_thanks_header, Store.str(held, "case_number")),
            thanks()!!.findViewById<android.widget.TextView>(R.id.text_feedback_thanks_header)!!.text.toString())
    }
}
