package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity
import sg.com.brilalor.spservices.activity.MainActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * GreenUpQuestDetailsActivity: a quest opened from the GreenUP tab ("Go paperless": its call to
 * action switches the user to e-bills on the server, which completes the quest, and the app claims
 * its leaves) or by its id from a message (a quest the server holds as done shows "Claim now").
 * Either way the server's points rise by the quest's leaves and the claim dialog says so. The
 * mailing-list quest subscribes the user to the marketing e-mails, which completes it on the server.
 * A claim that the server refuses (the leaves were claimed elsewhere) shows the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpQuestTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun goingPaperlessFromTheQuestDetailsClaimsItsLeaves() {
        // The user has had the GreenUP welcome's leaves (the quest claimed) and spent them.
        val main = GreenUpApp.mainActivity {
            val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
            StubServer.store().section("greenup").add("accounts", JsonObject().apply {
                add(userId, JsonObject().apply {
                    add("quests", JsonObject().apply { add("A-GREENUP-ONBOARDING", JsonObject().apply { addProperty("claimed", 1) }) })
                })
            })
        }
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains("Go paperless") })
        GreenUpApp.cards(community).first { GreenUpApp.texts(it).contains("Go paperless") }.performClick()

        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(GreenUpQuestDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is EbillActivityFragment } })
        val screen = TestBackend.visibleFragments(details).first { it is EbillActivityFragment }.requireView()
        assertTrue(GreenUpApp.texts(screen).containsAll(listOf("Go paperless", "Switch to e-bills.")))

        val cta = screen.findViewById<Button>(R.id.buttonCta)!!
        assertEquals("Opt out of paper bills", cta.text.toString())
        cta.performClick()

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(GreenUpApp.texts(dialog.window!!.decorView).contains("+30 leaves"))
        val user = StubServer.store().userByEmail(SignedIn.EMAIL)
        assertTrue(Store.bool(user, "ebill", false))
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), Store.str(user, "id"))
        assertEquals(30L, Store.num(account, "points", 0))
    }

    @Test
    fun aQuestMessageOpensTheQuestByItsIdAndClaimsWhatTheServerHolds() {
        // The user (terms accepted at the start, signed in) linked a utilities account elsewhere:
        // the server holds the quest as done, its leaves unclaimed, and a message that points at it.
        SignedIn.startFromLauncher()
        run {
            val store = StubServer.store()
            val userId = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
            val progress = JsonObject().apply { addProperty("claimables", 1); addProperty("claimed", 0) }
            store.section("greenup").add("accounts", JsonObject().apply {
                add(userId, JsonObject().apply {
                    addProperty("points", 0)
                    add("quests", JsonObject().apply { add("A-LINK-UTILITIES", progress) })
                })
            })
            store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
                """{"user": "$userId", "id": "N-GU-1", "type": "greenup_quests_details", "date": "2026-12-03T08:00:00Z",
                "body": "Your leaves for linking your account are waiting.", "read": false,
                "data": {"url": "upapp://quests.example/greencommunity/challenges/quest?id=A-LINK-UTILITIES"}}"""))
        }
        val message = "Your leaves for linking your account are waiting."
        // The message is marked read on the server first; then the quest screen is started.
        val intent = SignedIn.openMessage(message) { it.hasExtra("sg.com.brilalor.spservices.QuestID") }
        assertEquals(GreenUpQuestDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("A-LINK-UTILITIES", intent.getStringExtra("sg.com.brilalor.spservices.QuestID"))
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is LinkUtilitiesActivityFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(details).first { it is LinkUtilitiesActivityFragment }.requireView()
        val cta = screen.findViewById<Button>(R.id.buttonCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Claim now" })
        assertTrue(GreenUpApp.texts(screen).contains("Link your utilities account"))
        cta.performClick()

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("+50 leaves"))
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
            Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))
        assertEquals(50L, Store.num(account, "points", 0))
    }

    @Test
    fun subscribingToTheMailingListClaimsItsLeaves() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        // The quest's card is further down the challenges: the user scrolls to it.
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains("Go paperless") })
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains("Join our mailing list") || GreenUpApp.scrollDown(community) })
        GreenUpApp.cards(community).first { GreenUpApp.texts(it).contains("Join our mailing list") }.performClick()

        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is SubscribeMailActivityFragment } })
        val cta = TestBackend.visibleFragments(details).first { it is SubscribeMailActivityFragment }.requireView()
            .findViewById<Button>(R.id.buttonCta)!!
        assertEquals("Subscribe", cta.text.toString())
        cta.performClick()

        // The server keeps the marketing e-mails on, which completes the quest; the app claims it.
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("+20 leaves"))
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        val marketing = Store.obj(Store.obj(Store.obj(StubServer.store().section("notification_settings"), "users"), userId), "marketing")
        assertTrue(Store.bool(marketing, "email_enabled", false))
        assertEquals(20L, Store.num(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "points", 0))
    }

    @Test
    fun aClaimTheServerRefusesShowsItsMessageAndAddsNoLeaves() {
        // The quest's leaves wait when its screen opens (by the quest link's id) ...
        SignedIn.startFromLauncher()
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        val progress = JsonObject().apply { addProperty("claimables", 1); addProperty("claimed", 0) }
        StubServer.store().section("greenup").add("accounts", JsonObject().apply {
            add(userId, JsonObject().apply {
                addProperty("points", 0)
                add("quests", JsonObject().apply { add("A-LINK-UTILITIES", progress) })
            })
        })
        val details = GreenUpApp.questDetails("A-LINK-UTILITIES")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is LinkUtilitiesActivityFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is LinkUtilitiesActivityFragment }.requireView()
            .findViewById<Button>(R.id.buttonCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Claim now" })

        // ... but are claimed elsewhere before the tap: the server refuses the claim.
        progress.addProperty("claimables", 0)
        progress.addProperty("claimed", 1)
        cta.performClick()

        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val texts = GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("There are no points to claim for this quest."))
        assertEquals(0L, Store.num(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "points", -1))
    }

    @Test
    fun leavesThatReachTheNextTierAreAnnouncedOnTheGreenUpTab() {
        // 90 leaves (a Seedling; Sprout starts at 100) and the linking quest's 50 leaves waiting.
        SignedIn.startFromLauncher()
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        StubServer.store().section("greenup").add("accounts", JsonObject().apply {
            add(userId, JsonObject().apply {
                addProperty("points", 90)
                add("quests", JsonObject().apply {
                    add("A-LINK-UTILITIES", JsonObject().apply { addProperty("claimables", 1); addProperty("claimed", 0) })
                })
            })
        })
        plantShown(SignedIn.main().get())

        // The leaves claimed from the quest's details, as its link opens them.
        val details = GreenUpApp.questDetails("A-LINK-UTILITIES")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is LinkUtilitiesActivityFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is LinkUtilitiesActivityFragment }.requireView()
            .findViewById<Button>(R.id.buttonCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Claim now" })
        cta.performClick()
        assertTrue(TestBackend.waitUntil { Store.num(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "points", 0) == 140L })

        // The GreenUP tab, read again, announces the new level.
        val main = SignedIn.main().get()
        plantShown(main)
        val title = main.getString(R.string.greenup_level_up_title)
        assertTrue(TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && title in GreenUpApp.texts(it.window!!.decorView) } == true
        })
    }

    private fun plantShown(main: MainActivity) {
        GreenUpApp.openTab(main) { it is CommunityFragment }
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is PlantFragment && it.view != null } })
    }
}
