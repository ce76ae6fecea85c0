package sg.com.brilalor.spservices.activity

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import android.content.DialogInterface
import android.widget.Button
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
import sg.com.brilalor.spservices.fragment.community.GreenUpApp
import sg.com.brilalor.spservices.fragment.community.OpenWebviewDetailFragment

/**
 * A web page asked for while the phone is offline (here an open-web-view quest's Proceed) opens the
 * network-unavailable screen instead: its dialog says so, and OK closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkUnavailableTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun anOfflineLinkShowsTheNetworkUnavailableScreen() {
        SignedIn.startFromLauncher()
        val details = GreenUpApp.questDetails("W-GREEN-TIPS")
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(details).any { it is OpenWebviewDetailFragment && it.view != null } })
        TestBackend.waitUntil(300)
        val cta = TestBackend.visibleFragments(details).first { it is OpenWebviewDetailFragment }.requireView()
            .findViewById<Button>(R.id.stickyCta)!!
        assertTrue(TestBackend.waitUntil { cta.text.toString() == details.getString(R.string.proceed_btn_text) })
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        cta.performClick()

        val started = shadowOf(details).nextStartedActivity
        assertEquals(NetworkUnavailableActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(NetworkUnavailableActivity::class.java, started).setup().get()
        val title = screen.getString(R.string.network_unavailable_title)
        val dialog = ShadowDialog.getShownDialogs().first { TestBackend.texts(it.window!!.decorView).contains(title) } as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands its button's click on through the main looper.
        assertTrue(TestBackend.waitUntil { screen.isFinishing })
    }
}
