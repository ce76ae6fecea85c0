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
 * its card opens the theme's details (ThemeDetailsActivity) at that quest.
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
}
