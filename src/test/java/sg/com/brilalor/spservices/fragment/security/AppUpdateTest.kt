package sg.com.brilalor.spservices.fragment.security

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import app.dialog.SoftUpdateDialog
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.AppUpdateDialogActivity
import sg.com.brilalor.spservices.activity.LaunchActivity
import sg.com.brilalor.spservices.fragment.AppTnCFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * The update prompt at the app's start: the stub server's client config announces a newer version
 * (app_update in data.json, against the version the app sends), LaunchActivity opens the update
 * dialog activity; "later" lets the start go on, a forced update only leads to the store.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    /** Lets the app's click debounce (shared by all its buttons) open again before the next test. */
    @After
    fun stopServer() {
        TestBackend.waitUntil(300)
        TestBackend.stop()
    }

    /** Starts the app with app_update.[field] raised above the installed version; the opened prompt. */
    private fun startWithUpdate(field: String): Pair<LaunchActivity, Intent> {
        TestBackend.start()
        StubServer.store().section("app_update").addProperty(field, "99.0.0")
        val launch = Robolectric.buildActivity(
            LaunchActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        ).setup().get()
        var prompt: Intent? = null
        assertTrue(TestBackend.waitUntil {
            prompt = shadowOf(launch).peekNextStartedActivityForResult()?.intent
            prompt != null
        })
        assertEquals(AppUpdateDialogActivity::class.java.name, prompt!!.component!!.className)
        return launch to prompt!!
    }

    @Test
    fun softUpdateLaterGoesOnToTheTerms() {
        val (launch, prompt) = startWithUpdate("latest_version")
        val activity = Robolectric.buildActivity(AppUpdateDialogActivity::class.java, prompt).setup().get()
        TestBackend.waitUntil(200)
        val dialog = activity.supportFragmentManager.findFragmentByTag("SoftUpdateDialog") as SoftUpdateDialog
        val message = Store.str(StubServer.store().section("app_update"), "new_update_message")
        assertEquals(message, dialog.binding.mText.text.toString())

        dialog.binding.mFirstButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        shadowOf(launch).receiveResult(prompt, Activity.RESULT_OK, null)
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(launch).any { it is AppTnCFragment } })
    }

    /** The screen turns while the soft prompt shows: the prompt shows once again, and "later" still lets the start go on. */
    @Test
    fun softUpdatePromptShowsAgainAfterTheScreenTurns() {
        val (_, prompt) = startWithUpdate("latest_version")
        val activity = Robolectric.buildActivity(AppUpdateDialogActivity::class.java, prompt).setup().recreate().get()
        TestBackend.waitUntil(200)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SoftUpdateDialog>().single()

        dialog.binding.mFirstButton.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun forceUpdateOnlyLeadsToTheStore() {
        val (_, prompt) = startWithUpdate("min_supported_version")
        val activity = Robolectric.buildActivity(AppUpdateDialogActivity::class.java, prompt).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val update = StubServer.store().section("app_update")
        assertEquals(Store.str(update, "force_update_message"),
            dialog.findViewById<TextView>(R.id.textViewMessage)!!.text.toString())

        dialog.findViewById<TextView>(R.id.buttonPositive)!!.performClick()
        assertEquals(Store.str(update, "store_url"), shadowOf(activity).nextStartedActivity.data.toString())
        assertTrue(dialog.isShowing && !activity.isFinishing)
    }
}
