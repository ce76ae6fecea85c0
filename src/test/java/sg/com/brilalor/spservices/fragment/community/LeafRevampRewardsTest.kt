/*
 * Checks that the leaf tier rewards screen, started by its route name, sends the user back to
 * MainActivity's GreenUP tab from its call-to-action button and then finishes. The activity is
 * built with Robolectric from an intent whose class name comes from ScreenRoutes. The test waits
 * until the page's heading text is present before clicking, then reads the started intent back
 * from the activity's shadow.
 */
package sg.com.brilalor.spservices.fragment.community

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.analytics.ScreenRoutes
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.LeafRevampRewardsActivity
import sg.com.brilalor.spservices.activity.MainActivity

/**
 * The leaf tier rewards programme (ScreenRoutes.LEAF_REVAMP_REWARDS_ACTIVITY, which how it works
 * opens; nothing of the first commit opens how it works): its button takes the user back to the
 * GreenUP tab.
 */
@RunWith(RobolectricTestRunner::class)
class LeafRevampRewardsTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun theProgrammesButtonGoesBackToTheGreenUpTab() {
        val main = GreenUpApp.mainActivity()
        val intent = Intent().setClassName(main, ScreenRoutes.LEAF_REVAMP_REWARDS_ACTIVITY)
        val leafTiers = Robolectric.buildActivity(LeafRevampRewardsActivity::class.java, intent).setup().get()
        // single() fails the test if no CommunityLeafRevampFragmentV2 is visible, or if more than
        // one is.
        val page = TestBackend.visibleFragments(leafTiers).filterIsInstance<CommunityLeafRevampFragmentV2>().single().requireView()
        assertTrue(TestBackend.waitUntil { GreenUpApp.texts(page).contains("Leaf Tier Rewards Programme") })

        page.findViewById<android.view.View>(R.id.buttonCTA)!!.performClick()

        val started = shadowOf(leafTiers).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The default of 0 makes a missing StartTab extra fail the comparison with
        // R.id.action_greenup instead of throwing.
        assertEquals(R.id.action_greenup, started.getIntExtra("sg.com.brilalor.spservices.StartTab", 0))
        assertTrue(leafTiers.isFinishing)
    }
}
