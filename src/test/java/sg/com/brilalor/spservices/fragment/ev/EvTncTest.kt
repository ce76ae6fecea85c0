/*
 * Drives the EV terms screen under Robolectric against the stub server: each test opens
 * EvTncActivity with the route-for-result intent the serial-number screen builds, checks the three
 * clause boxes, submits, and expects the activity to finish with RESULT_OK. One test starts as
 * SignedIn.BEA and then reads the server's user record for the "me:eva" scope. The other starts as
 * EvApp's default user and compares the terms version saved on the device with the server's client
 * config.
 */
package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Context
import android.widget.CheckBox
import android.view.View
import app.analytics.ScreenRoutes
import app.contract.RouteForResultContract
import app.model.RouteRequest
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
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvTncActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * The EV terms: the serial-number screen routes a user without the EV scope to them (started for
 * a result); accepting the three clauses provisions the user's EV account on the server and hands
 * RESULT_OK back.
 */
@RunWith(RobolectricTestRunner::class)
class EvTncTest {

    /**
     * Runs after each test, passed or failed, to stop the backend that EvApp.start brought up.
     */
    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun acceptingTheTermsProvisionsTheEvAccountAndReturnsOk() {
        // Starts as the BEA account rather than EvApp's default user. The scope check at the end
        // is what shows this user's EV account was provisioned.
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val activity = openTerms()
        val submit = activity.findViewById<View>(R.id.buttonSubmit)!!

        activity.findViewById<CheckBox>(R.id.checkboxTncClause1)!!.isChecked = true
        activity.findViewById<CheckBox>(R.id.checkboxTncClause2)!!.isChecked = true
        // Used only as a 300 ms pause, with its result ignored, so the next check sees the screen
        // after both ticks were handled.
        TestBackend.waitUntil(300)
        // Two of the three clauses are not enough: submit stays disabled until the third is
        // ticked.
        assertFalse(submit.isEnabled)
        activity.findViewById<CheckBox>(R.id.checkboxTncClause3)!!.isChecked = true
        assertTrue(TestBackend.waitUntil { submit.isEnabled })

        submit.performClick()

        // Finishing is the sign that the submission came back. The shadow's resultCode is the one
        // the activity set before finishing.
        assertTrue(TestBackend.waitUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Read from the stub server's store, so the acceptance is checked on the server and not
        // only in local state.
        val scopes = StubServer.store().userByEmail(SignedIn.BEA).getAsJsonArray("scopes").map { it.asString }
        assertTrue(scopes.toString(), "me:eva" in scopes)
    }

    @Test
    fun aUserWithAnEvAccountAcceptsTheServersCurrentTermsVersion() {
        EvApp.start()
        val activity = openTerms()
        listOf(R.id.checkboxTncClause1, R.id.checkboxTncClause2, R.id.checkboxTncClause3)
            .forEach { activity.findViewById<CheckBox>(it)!!.isChecked = true }
        val submit = activity.findViewById<View>(R.id.buttonSubmit)!!
        assertTrue(TestBackend.waitUntil { submit.isEnabled })

        submit.performClick()

        assertTrue(TestBackend.waitUntil { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A missing "eva_tnc_version" entry comes back as null, which fails the comparison with
        // the server's version.
        val accepted = activity.getSharedPreferences("ev_user_data", Context.MODE_PRIVATE).getString("eva_tnc_version", null)
        assertEquals(Store.str(StubServer.store().section("client_config").getAsJsonObject("eva_config"), "current_tnc_version"), accepted)
    }

    /** The terms as the serial screen's route request opens them. */
    private fun openTerms(): EvTncActivity {
        // The same contract the serial screen uses, asking for ScreenRoutes.MAIN with a null
        // second argument.
        val intent = RouteForResultContract().createIntent(
            RuntimeEnvironment.getApplication(), RouteRequest(ScreenRoutes.MAIN, null)
        )
        val activity = Robolectric.buildActivity(EvTncActivity::class.java, intent).setup().get()
        // Waits for EvTncFragment so the callers find the checkboxes and submit button already in
        // the view tree.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvTncFragment } })
        return activity
    }
}
