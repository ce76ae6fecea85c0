package sg.com.brilalor.spservices.fragment.chart

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.gson.JsonParser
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
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.PledgingStatusActivity
import sg.com.brilalor.spservices.fragment.SelectUtilitiesFragment
import sg.com.brilalor.spservices.fragment.community.PledgingStatusHelpFragment
import sg.com.brilalor.spservices.viewmodel.PledgingStatusViewModel
import stubs.server.Store
import stubs.server.StubServer

/**
 * The pledge challenge status: the message that a pledge cycle of a premise has ended (in the
 * notification tab) opens the status of that premise, with the target that the stub server works out
 * from the premise's usage (stubs/server data.json charts); the owner can opt out of the pledge there.
 */
@RunWith(RobolectricTestRunner::class)
class PledgingStatusTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Signed in from the launcher, the user taps the message that the pledge cycle of [premiseId]
     * has ended in the notification tab; returns the pledge status screen that the tap opens.
     */
    private fun openFromCycleCompletedMessage(premiseId: String): PledgingStatusActivity {
        SignedIn.startFromLauncher()
        val store = StubServer.store()
        val userId = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
        val message = "Your pledge cycle has ended. See how you did."
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "$userId", "id": "N-PLEDGE-1", "type": "pledge_cycle_completed", "date": "2026-12-05T08:00:00Z",
            "body": "$message", "read": false, "data": {"premises_id": "$premiseId"}}"""))

        val intent = SignedIn.openMessage(message) { it.hasExtra("sg.com.brilalor.spservices.PremiseId") }
        assertEquals(PledgingStatusActivity::class.java.name, intent.component!!.className)
        assertEquals(premiseId, intent.getStringExtra("sg.com.brilalor.spservices.PremiseId"))
        return Robolectric.buildActivity(PledgingStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun theCycleCompletedMessageOpensThePremisesPledgeWithItsTarget() {
        val premiseId = "P-3001002"
        val status = openFromCycleCompletedMessage(premiseId)

        // 0.9 of the premise's average electricity over the 12 whole months before this one
        val monthly = Store.obj(Store.obj(Store.obj(StubServer.store().section("charts"), "premises"), premiseId), "electric")!!
            .getAsJsonArray("monthly").map { it.asDouble }
        val target = Math.round(monthly.dropLast(1).takeLast(12).average() * 0.9 * 10) / 10.0
        val targetText = status.getString(R.string.predicted_target, target.toFloat())
        assertTrue("shows $targetText", TestBackend.waitUntil { texts(status.window.decorView).contains(targetText) })
        assertTrue(status.findViewById<TextView>(R.id.textViewPremiseAddress)!!.text.contains("Tengah Garden Walk"))
    }

    @Test
    fun optingOutFromThePledgeInfoEndsThePledgeOnTheServer() {
        val premiseId = "P-3001002"
        val status = openFromCycleCompletedMessage(premiseId)
        val premise = Store.find(StubServer.store().list("premises"), "id", premiseId, false)
        assertTrue(Store.bool(Store.obj(premise, "pledge_details"), "pledged", false))
        assertTrue(TestBackend.waitUntil { status.findViewById<TextView>(R.id.textViewPremiseAddress)!!.text.contains("Tengah") })

        status.findViewById<View>(R.id.imageViewInfo)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(status).any { it is PledgingStatusHelpFragment && it.view != null } })
        status.supportFragmentManager.fragments.first { it is PledgingStatusHelpFragment }.requireView()
            .findViewById<View>(R.id.textViewOptOut)!!.performClick()
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue("the server no longer holds the pledge", TestBackend.waitUntil {
            !Store.bool(Store.obj(premise, "pledge_details"), "pledged", true)
        })
    }

    @Test
    fun aSmartMeteredPremisePickedAfterAnotherShowsWhenItsStatusWasUpdated() {
        val status = openFromCycleCompletedMessage("P-3001002")
        val address = status.findViewById<TextView>(R.id.textViewPremiseAddress)!!
        assertTrue(TestBackend.waitUntil { address.text.contains("Tengah") })

        // The accounts reload that the sign-in starts picks the Tengah home again and loads its
        // status once more: let it land first, or it would follow the Tampines status.
        val viewModel = ViewModelProvider(status)[PledgingStatusViewModel::class.java]
        val utilities = viewModel.utilitiesProvider
        assertTrue(TestBackend.waitUntil {
            viewModel.hasRequested && viewModel.pledgeCycleStatus.value != null && utilities.utilityAccount.value?.isLoading == false
        })
        TestBackend.waitUntil(2_000)

        // Alex picks his Tampines home, whose electricity has a smart meter (emds), as the
        // premise selector does.
        utilities.selectPremise(utilities.utilityAccount.value!!.peekData()!!.premises!!.first { it.id == "P-3001001" })

        assertTrue("the Tampines home's pledge shows", TestBackend.waitUntil {
            address.text.contains("Tampines") && status.findViewById<View>(R.id.amiLayout)!!.visibility == View.VISIBLE
        })
        assertEquals(View.VISIBLE, status.findViewById<View>(R.id.textViewLastUpdated)!!.visibility)
    }

    /** The address opens the pledge's premise picker (selection type 2), listing the user's premises. */
    @Test
    fun theAddressOpensThePledgesPremisePicker() {
        // What the device does from the androidx.startup provider of the manifest (ProcessLifecycleOwner
        // starts): the picker's premise lists follow it.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "sg.com.brilalor.spservices.androidx-startup")
        val status = openFromCycleCompletedMessage("P-3001002")
        val address = status.findViewById<TextView>(R.id.textViewPremiseAddress)!!
        assertTrue(TestBackend.waitUntil { address.text.contains("Tengah") })
        address.performClick()
        assertTrue("the picker lists premises", TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(status).filterIsInstance<SelectUtilitiesFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.recyclerViewMyUtilities)
            (0 until (list?.childCount ?: 0)).any {
                list!!.getChildAt(it).findViewById<TextView>(R.id.textViewAddress)!!.text.contains("Tengah Garden Walk")
            }
        })
    }
}
