/*
 * Tests the rewards page reached from the profile tab. The file also defines
 * openTaltaniaRewardsFromProfile, which the link test and the details test in this package call as
 * well. The helper selects the profile item in the bottom navigation, finds the settings row by
 * its resolved title text and clicks it. It then captures the started intent, builds
 * TaltaniaRewardsActivity from it, and returns once that activity's fragment has a view. One test
 * reads the campaign cards. The other adds a taltania module schedule to the stub's system_status
 * through the block given to GreenUpApp.mainActivity, and expects the page to show that notice
 * instead.
 */
package sg.com.brilalor.spservices.fragment.community

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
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
import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity
import sg.com.brilalor.spservices.fragment.ProfileFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The profile tab's Taltania row (the "taltania" toggle on in the stub's client config) opens the
 * Taltania rewards page, which lists the server's partner campaigns as reward cards, or the
 * server's maintenance notice while the "taltania" module is under maintenance.
 */
@RunWith(RobolectricTestRunner::class)
class TaltaniaRewardsTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProfileRowOpensTheServersTaltaniaRewards() {
        // No setup block is passed, so the texts checked below come from the stub's default data.
        val rewards = openTaltaniaRewardsFromProfile(GreenUpApp.mainActivity())
        val page = TestBackend.visibleFragments(rewards).first { it is TaltaniaRewardsFragment }.requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("Free coffee") })
        val texts = GreenUpApp.texts(page)
        // On failure, the message prints every text on the page.
        assertTrue(texts.toString(), texts.containsAll(listOf("GREEN BEANS", "Available this month")))
    }

    @Test
    fun underMaintenanceThePageShowsTheServersNoticeInsteadOfTheRewards() {
        // The block adds a taltania module with one schedule to system_status. The schedule's
        // window is wide enough to include the time of the run.
        val main = GreenUpApp.mainActivity {
            Store.arr(StubServer.store().section("system_status"), "modules").add(JsonParser.parseString(
                """{"id": "taltania", "schedules": [{"title": "Rewards are resting", "message": "Back after the upgrade.",
                   "start_time": "2020-01-01T00:00:00Z", "end_time": "2099-01-01T00:00:00Z"}]}"""
            ))
        }
        val rewards = openTaltaniaRewardsFromProfile(main)
        val page = TestBackend.visibleFragments(rewards).first { it is TaltaniaRewardsFragment }.requireView()
        // The test waits for the notice's message, then checks its title and that the campaign
        // text "Free coffee" is absent.
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("Back after the upgrade.") })
        assertTrue(GreenUpApp.texts(page).contains("Rewards are resting"))
        assertFalse(GreenUpApp.texts(page).contains("Free coffee"))
    }
}

/** Taps the profile tab's Taltania row and sets up the activity it starts. */
internal fun openTaltaniaRewardsFromProfile(main: MainActivity): Activity {
    // Setting selectedItemId switches tabs the way a tap does, through the view's item-selected
    // listener.
    main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_profile
    assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(main).any { it is ProfileFragment && it.view != null } })
    val settings = TestBackend.visibleFragments(main).first { it is ProfileFragment }.requireView()
        .findViewById<RecyclerView>(R.id.recyclerViewProfileSetting)!!
    // The row is matched by its resolved text, not by its position in the list.
    val rowTitle = main.getString(2131890696)
    // This is polled because the settings rows may be bound only after the fragment's view exists.
    assertTrue(TestBackend.waitUntil {
        (0 until settings.childCount).any { GreenUpApp.texts(settings.getChildAt(it)).contains(rowTitle) }
    })
    (0 until settings.childCount).map { settings.getChildAt(it) }
        .first { GreenUpApp.texts(it).contains(rowTitle) }.performClick()

    var intent: Intent? = null
    // The elvis operator keeps an intent that has already been caught. nextStartedActivity removes
    // the intent from the queue, so a later poll that returns null must not overwrite it.
    assertTrue(TestBackend.waitUntil { intent = shadowOf(main).nextStartedActivity ?: intent; intent != null })
    assertEquals(TaltaniaRewardsActivity::class.java.name, intent!!.component!!.className)
    val rewards = Robolectric.buildActivity(TaltaniaRewardsActivity::class.java, intent).setup().get()
    // The helper returns only once the rewards fragment has a view, so callers can call
    // requireView at once.
    assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(rewards).any { it is TaltaniaRewardsFragment && it.view != null } })
    return rewards
}
