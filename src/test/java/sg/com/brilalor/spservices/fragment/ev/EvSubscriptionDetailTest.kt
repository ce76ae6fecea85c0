package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvUsageActivity
import sg.com.brilalor.spservices.widget.eva.EvQuotaCard

/**
 * A subscriber's quota card on the EV usage screen (opened by the `ev/usage` link) opens the
 * subscription's detail: the server's plan name and the credits left of its quota.
 */
@RunWith(RobolectricTestRunner::class)
class EvSubscriptionDetailTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun quotaCardOpensThePlanAndItsQuota() {
        EvApp.start()
        EvApp.subscribeOnServer(SignedIn.EMAIL, "PLAN-EV-100")
        val links = SignedIn.main().get().deepLinkManager
        val page = links.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        val activity = Robolectric.buildActivity(EvUsageActivity::class.java, page).setup().get()

        assertTrue(TestBackend.waitUntil { views(activity.window.decorView).any { it is EvQuotaCard && it.isShown } })
        (views(activity.window.decorView).first { it is EvQuotaCard } as EvQuotaCard).binding.root.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvSubscriptionDetailFragment } })
        val detail = { (TestBackend.visibleFragments(activity).first { it is EvSubscriptionDetailFragment }.view as View)
            .let { views(it) }.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        assertTrue(TestBackend.waitUntil { "EV Home 100" in detail() })
        assertTrue(detail().toString(), detail().any { it.endsWith("/100 kWh") })
    }
}
