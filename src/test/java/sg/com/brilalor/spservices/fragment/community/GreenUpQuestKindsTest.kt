package sg.com.brilalor.spservices.fragment.community

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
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
import sg.com.brilalor.spservices.activity.MoreGreenChallengeActivity
import sg.com.brilalor.spservices.activity.QuestHowItWorksActivity
import sg.com.brilalor.spservices.activity.RecPurchaseActivity
import sg.com.brilalor.spservices.activity.WebViewActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * GreenUpQuestDetailsActivity shows a quest in the fragment of its kind: the green credits quest
 * (A-MGC-PURCHASE, from "View all") leads to the purchase; the persona quest (A-SURVEY-PERSONA),
 * which the server completes when the user answers the persona survey, claims its leaves; an unlocked
 * quest (UNLOCK) claims its leaves and its menu opens its how-it-works; opened by their links, an open-web-view quest (OPEN-WEBVIEW) opens its page and earns its leaves
 * and a mini game quest (MINIGAME-V2) opens its game for the player.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpQuestKindsTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theGreenCreditsQuestFromViewAllOpensThePurchase() {
        val main = GreenUpApp.mainActivity()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains("Go paperless") })
        community.findViewById<View>(R.id.challengeSeeAll)!!.findViewById<View>(R.id.imageViewLearnMore)!!.performClick()
        // The app takes one tap at a time (DebouncedClickListener: the next tap counts 250 ms later).
        TestBackend.waitUntil(300)
        val all = Robolectric.buildActivity(MoreGreenChallengeActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val challenges = TestBackend.visibleFragments(all).first { it is MoreGreenChallengeFragmentV2 }.requireView()
        val tabs = challenges.findViewById<TabLayout>(R.id.tabCategory)!!
        assertTrue(TestBackend.waitUntil { tabs.tabCount == 3 })
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { (it.customView as TextView).text == "Lifestyle" }.select()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(challenges).contains("Buy green credits") })
        GreenUpApp.cards(challenges).first { GreenUpApp.texts(it).contains("Buy green credits") }.performClick()

        // The activities started in the app, in order: the quest's details come after what MainActivity started.
        val intent = generateSequence { shadowOf(all).nextStartedActivityForResult?.intent }
            .first { it.component?.className == GreenUpQuestDetailsActivity::class.java.name }
        assertEquals("A-MGC-PURCHASE", intent.getStringExtra("sg.com.brilalor.spservices.QuestID"))
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is RecChallengeActivityFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(details).first { it is RecChallengeActivityFragment }.requireView()
        assertTrue(GreenUpApp.texts(screen).contains("Buy renewable energy certificates."))
        val cta = screen.findViewById<Button>(R.id.buttonCta)!!
        assertEquals("Purchase green credits", cta.text.toString())
        cta.performClick()

        assertEquals(RecPurchaseActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun thePersonaQuestClaimsTheLeavesOfTheAnsweredSurvey() {
        // The user (terms accepted at the start, signed in) answered the persona survey (ProfileApi),
        // which completes the quest on the server.
        SignedIn.startFromLauncher()
        run {
            val store = StubServer.store()
            val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
                .get("access_token").asString
            val connection = URL(StubServer.baseUrl() + "/profile/v1/persona-surveys/answers").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Authorization", "Bearer $token")
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use {
                it.write("""{"origin_code": "PERSONA-SURVEY-1", "data": {"answers": {"1": {"q1": "Green Advocate"}}}}""".toByteArray())
            }
            assertEquals(200, connection.responseCode)
        }
        val main = SignedIn.main().get()
        // Quests with leaves to claim come first in the GreenUP tab's challenges.
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains("Find your green persona") || GreenUpApp.scrollDown(community) })
        GreenUpApp.cards(community).first { GreenUpApp.texts(it).contains("Find your green persona") }.performClick()

        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is PersonaChallengeDetailFragment && it.view != null } })
        val cta = TestBackend.visibleFragments(details).first { it is PersonaChallengeDetailFragment }.requireView()
            .findViewById<Button>(R.id.buttonCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == "Claim now" })
        cta.performClick()

        assertClaimed(20)
    }

    /** The GreenUP tab's challenge card [title] tapped: its details activity, once [fragment] shows them. */
    private fun details(main: MainActivity, title: String, fragment: Class<*>): GreenUpQuestDetailsActivity {
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community).contains(title) || GreenUpApp.scrollDown(community) })
        GreenUpApp.cards(community).first { GreenUpApp.texts(it).contains(title) }.performClick()
        val details = Robolectric.buildActivity(GreenUpQuestDetailsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        return shown(details, fragment)
    }

    /** [details] once [fragment] shows the quest; the app takes the next tap 250 ms after the last. */
    private fun shown(details: GreenUpQuestDetailsActivity, fragment: Class<*>): GreenUpQuestDetailsActivity {
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { fragment.isInstance(it) && it.view != null } })
        TestBackend.waitUntil(300)
        return details
    }

    private fun cta(details: GreenUpQuestDetailsActivity) =
        TestBackend.visibleFragments(details).first { it is ChallengeDetailFragment }.requireView().findViewById<Button>(R.id.stickyCta)!!

    /** The claim dialog shows the quest's leaves and the server holds them. */
    private fun assertClaimed(leaves: Long) {
        assertTrue(TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(GreenUpApp.texts(ShadowDialog.getLatestDialog()!!.window!!.decorView).contains("+$leaves leaves"))
        assertEquals(leaves, points())
    }

    private fun points(): Long {
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        return Store.num(Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"), userId), "points", 0)
    }

    @Test
    fun anUnlockedQuestClaimsItsLeaves() {
        // Earth Hour unlocked the quest for the user (terms accepted at the start): the server holds one claimable.
        // The GreenUP welcome's leaves were had (claimed) and spent.
        SignedIn.startFromLauncher {
            val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
            StubServer.store().section("greenup").add("accounts", JsonObject().apply {
                add(userId, JsonObject().apply {
                    add("quests", JsonObject().apply {
                        add("U-EARTH-HOUR", JsonObject().apply { addProperty("claimables", 1) })
                        add("A-GREENUP-ONBOARDING", JsonObject().apply { addProperty("claimed", 1) })
                    })
                })
            })
        }
        val main = SignedIn.main().get()
        val cta = cta(details(main, "Earth Hour unlocked", UnlockChallengeDetailFragment::class.java))
        assertTrue(TestBackend.waitUntil { cta.text.toString() == main.getString(R.string.claim_btn_text) })
        cta.performClick()

        assertClaimed(15)
    }

    @Test
    fun theUnlockedQuestsMenuOpensItsHowItWorks() {
        SignedIn.startFromLauncher()
        val details = shown(GreenUpApp.questDetails("U-EARTH-HOUR"), UnlockChallengeDetailFragment::class.java)
        shadowOf(details).clickMenuItem(UnlockChallengeDetailFragment.HOW_IT_WORKS_MENU_ITEM_ID)

        val howItWorks = Robolectric.buildActivity(QuestHowItWorksActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(howItWorks).any { it is QuestDescriptionTncFragment && it.view != null } })
        val screen = TestBackend.visibleFragments(howItWorks).first { it is QuestDescriptionTncFragment }.requireView()
        val shown = listOf("You switched off for Earth Hour. Claim your leaves.", "One claim a user, while the quest runs.")
        TestBackend.waitUntil { GreenUpApp.texts(screen) == shown }
        assertEquals(shown, GreenUpApp.texts(screen))
    }

    @Test
    fun anOpenWebviewQuestOpensItsPageAndEarnsItsLeaves() {
        SignedIn.startFromLauncher()
        val details = shown(GreenUpApp.questDetails("W-GREEN-TIPS"), OpenWebviewDetailFragment::class.java)
        val cta = cta(details)
        assertTrue(TestBackend.waitUntil { cta.text.toString() == details.getString(R.string.proceed_btn_text) })
        cta.performClick()

        val web = shadowOf(details).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://contents.provider.example/greenup/tips", web.getStringExtra("sg.com.brilalor.spservices.Url"))
        assertClaimed(10)
    }

    @Test
    fun aMiniGameQuestOpensTheGameForThePlayer() {
        SignedIn.startFromLauncher()
        val details = shown(GreenUpApp.questDetails("MINI-GAME-2"), MiniGameDetailFragment::class.java)
        val cta = cta(details)
        assertTrue(TestBackend.waitUntil { cta.text.toString() == details.getString(R.string.proceed_btn_text) })
        cta.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is MiniGameWebViewFragment } })
        val game = TestBackend.visibleFragments(details).first { it is MiniGameWebViewFragment } as MiniGameWebViewFragment
        // The quest's game, for the player by their display name.
        assertTrue(game.originalUrl!!.contains("games.example/energy-hero-jump"))
        assertEquals("Alex", android.net.Uri.parse(game.originalUrl).getQueryParameter("username"))
    }
}
