/*
 * Checks the GreenUP rewards tab against the stub server's instant rewards. Before the app starts,
 * the server gets another user's account with one tote bag promo code claimed. The test then opens
 * the community tab's second tab, waits for the rewards list, taps its see-all link and builds
 * GiftsActivity from the started intent. The all-rewards list must show each reward's merchant,
 * cost and gifts left, with the tote bag's count lowered by the other user's claim.
 */
package sg.com.brilalor.spservices.fragment.community

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.GiftsActivity
import stubs.server.StubServer

/**
 * The GreenUP rewards tab shows the server's instant rewards (its stamp and promo code quests) with
 * the gifts each has left, and its "See all" lists every one of them (GiftsActivity with
 * AllInstantRewardsFragment).
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpInstantRewardsTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun seeAllListsTheServersInstantRewardsWithTheGiftsLeft() {
        val main = GreenUpApp.mainActivity {
            // Another user has taken one of the five tote bag codes.
            val taken = JsonObject().apply { addProperty("claimables", 0); addProperty("claimed", 1) }
            StubServer.store().section("greenup").add("accounts", JsonObject().apply {
                // This user id differs from the signed-in user's, so the claim lowers the gifts
                // left but does not enter the signed-in user's own quests.
                add("auth0|stub0000000000000000002", JsonObject().apply {
                    add("quests", JsonObject().apply { add("R-PROMO-TOTE", taken) })
                })
            })
        }
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        community.findViewById<TabLayout>(R.id.tabLayoutCommunity)!!.getTabAt(1)!!.select()
        assertTrue(TestBackend.waitUntil {
            community.findViewById<RecyclerView>(R.id.recyclerViewInstantRewards)
                ?.let { GreenUpApp.texts(it).contains("Free coffee with your own cup") } == true
        })
        community.findViewById<View>(R.id.instantRewardsSeeAll)!!.findViewById<View>(R.id.textViewSeeAll)!!.performClick()

        var intent: android.content.Intent? = null
        // The activity may start only after the click returns, so the wait polls the
        // started-activity queue until an intent turns up.
        assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
        assertEquals(GiftsActivity::class.java.name, intent!!.component!!.className)
        val gifts = Robolectric.buildActivity(GiftsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(gifts).any { it is AllInstantRewardsFragment && it.view != null } })
        val list = TestBackend.visibleFragments(gifts).first { it is AllInstantRewardsFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(list).contains("20% off a tote bag") })
        val texts = GreenUpApp.texts(list)
        // Five tote bag codes less the one claimed gives "4 of 5 left", while the coffee reward,
        // with no claims, shows "20 of 20 left".
        assertTrue(texts.toString(), texts.containsAll(listOf("Free coffee with your own cup", "Green Beans", "20 of 20 left",
            "Eco Store", "5 leaves", "4 of 5 left")))
    }
}
