package sg.com.brilalor.spservices.fragment.community

import android.widget.Button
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
import sg.com.brilalor.spservices.activity.ThemeDetailsActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * A GreenUP theme ("Water saver": data.json greenup.themes) from the GreenUP tab: a quest tapped on
 * its card opens the theme's details (ThemeDetailsActivity) at that quest. Doing the theme's last
 * quest completes and claims it on the server, with the theme's own leaves, and the theme-completed
 * dialog shows both.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpThemeTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The theme's details, opened from its card's [quest] on the GreenUP tab: the detail screen's view. */
    private fun themeDetails(quest: String): android.view.View {
        val main = SignedIn.main().get()
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.cards(community).any { GreenUpApp.texts(it).contains(quest) } })
        GreenUpApp.cards(community).first { GreenUpApp.texts(it).contains(quest) }.performClick()

        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ThemeDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(ThemeDetailsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is ThemeChallengeDetailFragment && it.view != null } })
        return TestBackend.visibleFragments(details).first { it is ThemeChallengeDetailFragment }.requireView()
    }

    @Test
    fun theThemeCardOpensTheThemeAtTheTappedQuest() {
        SignedIn.startFromLauncher()

        val screen = themeDetails("Fix the leaks")

        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(screen).contains("Check your taps and pipes for leaks.") })
        assertTrue(GreenUpApp.texts(screen).containsAll(listOf("Fix the leaks", "Quest 2", "Water saver 0 of 2 completed")))
    }

    @Test
    fun theLastQuestOfTheThemeCompletesIt() {
        // The user did the theme's first quest and claimed its leaves.
        SignedIn.startFromLauncher {
            val store = StubServer.store()
            store.section("greenup").add("accounts", JsonObject().apply {
                add(Store.str(store.userByEmail(SignedIn.EMAIL), "id"), JsonObject().apply {
                    addProperty("points", 10)
                    add("quests", JsonObject().apply {
                        add("T-SHORTER-SHOWERS", JsonObject().apply { addProperty("claimables", 0); addProperty("claimed", 1) })
                    })
                })
            })
        }
        val screen = themeDetails("Fix the leaks")
        val cta = listOf(R.id.stickyCta, R.id.buttonCta).mapNotNull { screen.findViewById<Button>(it) }.first { it.isShown }
        assertTrue(TestBackend.waitUntil { cta.isEnabled })
        // The card's tap holds every debounced click back for 250 ms.
        TestBackend.waitUntil(300)
        cta.performClick()

        assertTrue(TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                GreenUpApp.texts(it.window!!.decorView).containsAll(listOf("Water saver", "You have completed every quest of this theme.",
                    "+10 leaves", "+60 leaves"))
            } == true
        })
        val account = Store.obj(Store.obj(StubServer.store().section("greenup"), "accounts"),
            Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"))
        assertEquals(1L, Store.num(Store.obj(Store.obj(account, "quests"), "T-FIX-LEAKS"), "claimed", 0))
        // The quest's 10 leaves and the theme's 60.
        assertEquals(80L, Store.num(account, "points", 0))
    }
}
