/*
 * Each test signs in from the launcher, then proceed() opens the quest's details by its id, waits
 * for the promo code fragment, taps its Proceed button and waits for a dialog. The test then reads
 * that dialog's texts and the signed-in user's greenup account in the stub store. The second test
 * seeds another account before proceeding, so the server already finds the quest's codes used up
 * when the tap arrives.
 */
package sg.com.brilalor.spservices.fragment.community

import android.widget.Button
import com.google.gson.JsonObject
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
 * A promo code quest (R-PROMO-TOTE) opened by its link's id: proceeding completes it and claims its leaves
 * and code on the server; once all its codes are given out, the server refuses and the screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpPromocodeQuestTest {

    @After
    fun stopServer() = TestBackend.stop()

    /**
     * Needs a signed-in app. Whichever answer the server gives, it returns with a dialog showing.
     */
    private fun proceed(): GreenUpQuestDetailsActivity {
        val details = GreenUpApp.questDetails("R-PROMO-TOTE")
        // Waits until the fragment's view exists, because requireView below would throw before
        // then.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is PromocodeChallengeDetailFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is PromocodeChallengeDetailFragment }.requireView()
            .findViewById<Button>(R.id.stickyCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Proceed" })
        cta.performClick()
        // Both outcomes end in a dialog, the claimed leaves or the refusal, so callers read the
        // latest dialog.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return details
    }

    /**
     * Looked up afresh on each call, so it reflects the store after the claim.
     */
    private fun account(userId: String) = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId)

    @Test
    fun proceedingClaimsTheQuestOnTheServer() {
        SignedIn.startFromLauncher()
        // The user's id keys their account under the greenup section's accounts.
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        proceed()

        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("+5 leaves"))
        // With 0 as the default, a missing claimed count reads as unclaimed.
        assertEquals(1L, Store.num(Store.obj(Store.obj(account(userId), "quests"), "R-PROMO-TOTE"), "claimed", 0))
        // Five points match the "+5 leaves" shown in the dialog.
        assertEquals(5L, Store.num(account(userId), "points", 0))
    }

    @Test
    fun whenAllCodesAreGivenOutTheServerRefuses() {
        SignedIn.startFromLauncher()
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        // Other users have had the quest's five codes.
        StubServer.store().section("greenup").add("accounts", JsonObject().apply {
            add("someone-else", JsonObject().apply {
                addProperty("points", 25)
                add("quests", JsonObject().apply {
                    // No claimables and five claimed mark all of the quest's codes as given out.
                    add("R-PROMO-TOTE", JsonObject().apply { addProperty("claimables", 0); addProperty("claimed", 5) })
                })
            })
        })
        proceed()

        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("Fully redeemed"))
        // After the refusal, the signed-in user's claim count stays at 0.
        assertEquals(0L, Store.num(Store.obj(Store.obj(account(userId), "quests"), "R-PROMO-TOTE"), "claimed", 0))
    }
}
