/*
 * Drives the "view all" link of the GreenUP tab's challenges under two server setups. openViewAll
 * waits for the tab's challenges to load, taps the see-all icon, reads the intent started for a
 * result and builds that activity. Each test then checks which challenge fragment the activity
 * shows. With the default config, the V2 fragment files challenges under category tabs. With the
 * challenges V2 toggle removed before start, the older fragment lists every challenge together.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.MoreGreenChallengeActivity
import stubs.server.StubServer

/**
 * "View all" on the GreenUP tab's challenges opens MoreGreenChallengeActivity: the server's
 * challenges filed under its categories, one tab each (data.json greenup.merchant_categories and
 * the quests' questCategoryID); while the server's config has no challenges V2 version, one list
 * of them all.
 */
@RunWith(RobolectricTestRunner::class)
class GreenUpChallengesTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun viewAllListsTheChallengesOfTheChosenCategory() {
        val all = openViewAll(GreenUpApp.mainActivity())

        val challenges = TestBackend.visibleFragments(all).first { it is MoreGreenChallengeFragmentV2 }.requireView()
        val tabs = challenges.findViewById<TabLayout>(R.id.tabCategory)!!
        // Waiting until the tabs are loaded and the first one is selected makes the absence check
        // below run against the first category's list.
        assertTrue(TestBackend.waitUntil { tabs.tabCount == 3 && tabs.selectedTabPosition == 0 })
        assertFalse(GreenUpApp.texts(challenges).contains("Go paperless"))
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { (it.customView as TextView).text == "Lifestyle" }.select()

        // Selecting "Lifestyle" must show its challenges and leave out those of other categories,
        // such as the utilities account challenge.
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(challenges).contains("Go paperless") })
        assertTrue(GreenUpApp.texts(challenges).contains("Buy green credits"))
        assertFalse(GreenUpApp.texts(challenges).contains("Link your utilities account"))
    }

    @Test
    fun viewAllListsEveryChallengeWhileTheServerHasCategoriesOff() {
        val all = openViewAll(GreenUpApp.mainActivity {
            // Runs on the fresh server before LaunchActivity loads the client config, so the app
            // starts with no V2 version and shows MoreGreenChallengeFragment.
            StubServer.store().section("client_config").getAsJsonObject("feature_toggles").remove("greenup_challenges_v2_min_version")
        })

        val challenges = TestBackend.visibleFragments(all).first { it is MoreGreenChallengeFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(challenges).containsAll(listOf("Go paperless", "Link your utilities account")) })
    }

    /** The GreenUP tab, its challenges loaded, then "view all" and the activity that it starts. */
    private fun openViewAll(main: MainActivity): Activity {
        val community = GreenUpApp.openTab(main) { it is CommunityFragment }
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(community.requireView()).contains("Go paperless") })
        community.requireView().findViewById<View>(R.id.challengeSeeAll)!!.findViewById<View>(R.id.imageViewLearnMore)!!.performClick()
        // The see-all icon starts the activity for a result, so the intent is read from the
        // started-for-result queue rather than nextStartedActivity.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(MoreGreenChallengeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MoreGreenChallengeActivity::class.java, intent).setup().get()
    }
}
