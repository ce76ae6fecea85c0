/*
 * Tests claiming a reward from the details screen against the stub server, for a user seeded with
 * points and a taltaniaId. openEvRewardDetails covers the shared walk: launcher sign-in, store
 * seeding, the profile row, the reward card, and the details activity. It returns that activity
 * together with its claim button once the button is enabled. cardOf searches the view tree for the
 * voucher card that holds a given title. vouchers reads the claimed vouchers from the store, so
 * each test checks both the button and the stored state after the claim.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity
import sg.com.brilalor.spservices.uistate.greenup.TaltaniaVoucherView
import stubs.server.Store
import stubs.server.StubServer

/**
 * A reward card on the Taltania rewards page opens the reward's details, whose button claims it
 * on the server for a user at one of the reward's GreenUP levels with a linked Taltania account.
 */
@RunWith(RobolectricTestRunner::class)
class TaltaniaRewardDetailsTest {

    /**
     * This is the key under which the account is seeded and its vouchers are later read back.
     */
    private val userId = "auth0|stub0000000000000000001"

    @After
    fun stopServer() = TestBackend.stop()

    /** The user who accepted the app's terms and signed in (Sprout level, Taltania linked) taps the EV reward's card; its details' claim button. */
    private fun openEvRewardDetails(): Pair<Activity, Button> {
        SignedIn.startFromLauncher()
        // The store is seeded after sign-in and before MainActivity is built. The taltaniaId is
        // what separates this user from the unlinked user in TaltaniaLinkAccountTest.
        StubServer.store().section("greenup").add("accounts", JsonObject().apply {
            add(userId, JsonObject().apply { addProperty("points", 150); addProperty("taltaniaId", "TLT-77") })
        })
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent()
            .setClassName("sg.com.brilalor.spservices", MainActivity::class.java.name)).setup().get()
        val rewards = openTaltaniaRewardsFromProfile(main)
        val page = TestBackend.visibleFragments(rewards).first { it is TaltaniaRewardsFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("\$5 off EV charging") })
        // The click goes to the whole TaltaniaVoucherView found by cardOf, not to the title text
        // inside it.
        cardOf(page, "\$5 off EV charging")!!.performClick()

        // Robolectric records the started intent without launching it, so the details activity is
        // built from that intent below.
        val intent = shadowOf(rewards).nextStartedActivity!!
        assertEquals(TaltaniaRewardsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(TaltaniaRewardsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            TestBackend.visibleFragments(details).any { it is TaltaniaRewardDetailsFragment && it.view != null }
        })
        val view = TestBackend.visibleFragments(details).first { it is TaltaniaRewardDetailsFragment }.requireView()
        val claim = view.findViewById<Button>(R.id.buttonRedeem)!!
        // The test waits for both the enabled state and the "Claim reward" label, so the button is
        // not tapped before the details have settled.
        assertTrue(TestBackend.waitUntil { claim.isEnabled && claim.text == "Claim reward" })
        assertEquals("\$5 off EV charging", view.findViewById<TextView>(R.id.textViewRewardName)!!.text.toString())
        assertTrue(GreenUpApp.texts(view).containsAll(listOf("1.", "Pick the voucher when you start charging.")))
        return details to claim
    }

    /**
     * This is a depth-first search. It returns the view itself if it is a TaltaniaVoucherView
     * whose texts include [title]. Otherwise it returns the first match among the children in
     * order, or null for a leaf that does not match.
     */
    private fun cardOf(view: View, title: String): View? = when {
        view is TaltaniaVoucherView && GreenUpApp.texts(view).contains(title) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { cardOf(view.getChildAt(it), title) }
        else -> null
    }

    /**
     * The path greenup, accounts, userId, taltania_vouchers is read from the store on each call,
     * so the result reflects claims made after the details opened.
     */
    private fun vouchers() = Store.arr(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "taltania_vouchers")

    @Test
    fun theCardsDetailsClaimTheRewardOnTheServer() {
        val (_, claim) = openEvRewardDetails()
        claim.performClick()

        assertTrue(TestBackend.waitUntil { claim.text == "Claimed" })
        assertTrue(!claim.isEnabled)
        // The first stored voucher must carry the EV campaign's reward_id, TLT-EV-5.
        assertEquals("TLT-EV-5", Store.str(vouchers()[0].asJsonObject, "reward_id"))
    }

    @Test
    fun aClaimTheServerRefusesShowsItsMessageAndClaimsNothing() {
        val (_, claim) = openEvRewardDetails()
        // The last voucher goes to someone else while the details are open.
        val campaign = Store.find(Store.arr(Store.obj(StubServer.store().section("greenup"), "taltania"), "campaigns"),
            "reward_id", "TLT-EV-5", false)
        campaign.addProperty("stock", 0)
        claim.performClick()

        // The refusal appears as a dialog. The test polls for it through ShadowDialog and reads
        // its texts from the window's decor view.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()!!.window!!.decorView
        assertTrue(GreenUpApp.texts(dialog).toString(), GreenUpApp.texts(dialog).contains("This reward has been fully claimed."))
        // A size of zero means the refused claim stored no voucher.
        assertEquals(0, vouchers().size())
    }
}
