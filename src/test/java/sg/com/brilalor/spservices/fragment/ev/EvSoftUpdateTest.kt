package sg.com.brilalor.spservices.fragment.ev

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import sg.com.brilalor.spservices.activity.EvChargingPointsActivity
import stubs.server.StubServer

/**
 * With a newer app version in the server's EV config (soft_update_version), home's "EV charging"
 * shortcut opens the charging points with the "Update available" message over them: "Update" opens
 * the store page; "Later" lets the list go on (to the location permission) and keeps it from asking
 * again for that version.
 */
@RunWith(RobolectricTestRunner::class)
class EvSoftUpdateTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** Home's shortcut -> the charging points, after a launch whose config names version 99.0.0. */
    private fun openList(): Pair<EvChargingPointsActivity, Intent> {
        SignedIn.startFromLauncher {
            StubServer.store().section("client_config").getAsJsonObject("eva_config").addProperty("soft_update_version", "99.0.0")
        }
        val intent = SignedIn.homeShortcut(R.string.label_ev_charging_points)
        return Robolectric.buildActivity(EvChargingPointsActivity::class.java, intent).setup().get() to intent
    }

    private fun updateDialog(activity: EvChargingPointsActivity): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.textViewTitle)?.text?.toString() == activity.getString(R.string.label_tutorial_dialog_title)
    }

    @Test
    fun aNewerVersionAsksToUpdateAndUpdateOpensTheStore() {
        val (ev, _) = openList()
        assertTrue(TestBackend.waitUntil { updateDialog(ev) != null })
        val dialog = updateDialog(ev)!!
        assertTrue(dialog.findViewById<TextView>(R.id.textViewMessage)!!.text.isNotBlank())
        assertEquals(ev.getString(R.string.label_tutorial_dialog_negative), dialog.findViewById<TextView>(R.id.buttonNegative)!!.text.toString())
        TestBackend.waitUntil(300) // the app's click debounce (the shortcut's tap)

        dialog.findViewById<TextView>(R.id.buttonPositive)!!.apply { assertEquals(ev.getString(R.string.label_tutorial_dialog_positive), text.toString()) }.performClick()
        assertFalse(dialog.isShowing)
        val store = shadowOf(ev).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=sg.com.brilalor.spservices", store.dataString)
    }

    @Test
    fun laterGoesOnAndIsNotAskedAgainForThatVersion() {
        val (ev, intent) = openList()
        assertTrue(TestBackend.waitUntil { updateDialog(ev) != null })
        val dialog = updateDialog(ev)!!
        assertEquals(null, shadowOf(ev).lastRequestedPermission)
        TestBackend.waitUntil(300) // the app's click debounce (the shortcut's tap)
        dialog.findViewById<View>(R.id.buttonNegative)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(TestBackend.waitUntil { shadowOf(ev).lastRequestedPermission != null })

        val again = Robolectric.buildActivity(EvChargingPointsActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil { shadowOf(again).lastRequestedPermission != null })
        assertEquals(null, updateDialog(again))
    }
}
