/*
 * Checks LaunchActivity's start from the launcher against the stub server. With the server up, the
 * client config loads and the terms fragment shows. With the server down, the error state shows,
 * and Try again recovers once the server is back.
 */
package sg.com.brilalor.spservices.activity

import android.content.Intent
import android.view.View
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.fragment.AppTnCFragment

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private fun launch() = Robolectric.buildActivity(
        LaunchActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup().get()

    private fun showsTnC(activity: LaunchActivity) =
        TestBackend.visibleFragments(activity).any { it is AppTnCFragment }

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    fun firstTimeUserIsRoutedToTheTermsWithTheServersConfig() {
        TestBackend.start()
        val activity = launch()

        assertTrue(TestBackend.waitUntil { showsTnC(activity) })
    }

    @Test
    fun withTheServerDownTheErrorStateShowsAndTryAgainRecovers() {
        TestBackend.start()
        // Starting and then stopping leaves sp.api.host pointing at the port with no server behind
        // it, so the app's first request fails.
        TestBackend.stop()
        val activity = launch()
        val tryAgain = activity.findViewById<View>(R.id.buttonTryAgain)!!

        assertTrue(TestBackend.waitUntil { tryAgain.visibility == View.VISIBLE })
        assertTrue(activity.findViewById<View>(R.id.textViewErrorTitle)!!.visibility == View.VISIBLE)

        // TestBackend keeps the port, so the restarted server answers on the host the app already
        // holds, and the same activity can retry.
        TestBackend.start()
        tryAgain.performClick()

        assertTrue(TestBackend.waitUntil { showsTnC(activity) })
    }
}
