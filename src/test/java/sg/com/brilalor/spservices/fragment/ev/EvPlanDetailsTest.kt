package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.EvSubscriptionActivity
import sg.com.brilalor.spservices.activity.EvUsageActivity
import java.time.Duration

/**
 * Without a subscription, the EV usage screen (the `ev/usage` link) offers the plan the user may
 * sign up for; its banner opens that plan's details from the server.
 */
@RunWith(RobolectricTestRunner::class)
class EvPlanDetailsTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theUsageScreensPlanBannerOpensThePlansDetails() {
        EvApp.start()
        val links = SignedIn.main().get().deepLinkManager
        val page = links.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        val usage = Robolectric.buildActivity(EvUsageActivity::class.java, page).setup().get()
        val title = usage.getString(R.string.ev_whitelisted_banner_title, "EV Home 100")
        val banner = { views(usage.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == title } }
        assertTrue(TestBackend.waitUntil { banner() != null })
        // The app's clicks are debounced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        generateSequence(banner()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val opened = shadowOf(usage).nextStartedActivity
        assertEquals(EvSubscriptionActivity::class.java.name, opened?.component?.className)
        val plan = Robolectric.buildActivity(EvSubscriptionActivity::class.java, opened).setup().get()
        val details = { TestBackend.visibleFragments(plan).firstOrNull { it is EvPlanDetailsFragment }?.view?.let { TestBackend.texts(it) }.orEmpty() }
        assertTrue(details().toString(), TestBackend.waitUntil {
            details().containsAll(listOf("EV Home 100", "100 kWh of charging each month", "100 kWh"))
        })
    }
}
