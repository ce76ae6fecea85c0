package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment
import sg.com.brilalor.spservices.widget.SpButton
import stubs.server.Store
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Without a subscription, the EV usage screen (the `ev/usage` link) offers the plan the user may
 * sign up for; its banner opens that plan's details from the server, from which the user signs up.
 */
@RunWith(RobolectricTestRunner::class)
class EvPlanDetailsTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The plan's details, opened from the usage screen's plan banner. */
    private fun openPlan(): Activity {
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
        return plan
    }

    @Test
    fun theUsageScreensPlanBannerOpensThePlansDetails() {
        openPlan()
    }

    private fun shown(activity: Activity, type: Class<*>) =
        TestBackend.waitUntil(20_000) { TestBackend.visibleFragments(activity).any { type.isInstance(it) && it.view != null } }

    private fun view(activity: Activity, type: Class<*>) = TestBackend.visibleFragments(activity).first { type.isInstance(it) }.requireView()

    /** The issuer's page that [page] submits to: the card holder passes by opening it. */
    private fun pass(page: String): String {
        val issuer = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        (URL(issuer).openConnection() as HttpURLConnection).inputStream.close()
        return issuer
    }

    /**
     * Signing up: the plan's sign-up button shows its T&C (the server's PDF); Next opens the checkout
     * with the saved cards; Confirm passes the card's 3-D Secure and the server subscribes the user;
     * the payment's issuer page hands its result back and the sign-up's success is shown.
     */
    @Test
    fun signingUpSubscribesTheUserOnTheServer() {
        val plan = openPlan()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        views(view(plan, EvPlanDetailsFragment::class.java)).first { it is SpButton }.performClick()

        assertTrue("the plan's T&C", shown(plan, EvSubscriptionPlanTncFragment::class.java))
        val tnc = view(plan, EvSubscriptionPlanTncFragment::class.java)
        // The T&C document is the server's (its pages are not drawn under Robolectric: its PdfRenderer lacks a file descriptor).
        val saved = { plan.externalCacheDir?.listFiles { f -> f.name == "PLAN-EV-100.pdf" }?.map { it.readText() }.orEmpty() }
        assertTrue(saved().toString(), TestBackend.waitUntil { saved().any { "Terms of EV Home 100" in it } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        tnc.findViewById<View>(R.id.buttonNext)!!.performClick()

        assertTrue("the checkout", shown(plan, EvSubsSignUpCheckoutFragmentV2::class.java))
        val confirm = view(plan, EvSubsSignUpCheckoutFragmentV2::class.java).findViewById<View>(R.id.buttonConfirm)!!
        assertTrue(TestBackend.waitUntil { confirm.isEnabled })
        confirm.performClick()

        var page: String? = null
        assertTrue("the card's 3-D Secure page", TestBackend.waitUntil {
            page = TestBackend.visibleFragments(plan).firstOrNull { it is AresInitAuthFragment }?.view
                ?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL?.data }
            page != null
        })
        pass(page!!)
        val subscription = { Store.arr(StubServer.store().section("ev"), "subscriptions").map { it.asJsonObject }
            .firstOrNull { Store.str(it, "user_id") == Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id") } }
        assertTrue("the server subscribes the user", TestBackend.waitUntil(20_000) { subscription() != null })
        assertEquals("PLAN-EV-100", Store.str(subscription()!!, "plan_external_id"))

        assertTrue("the payment's 3-D Secure page", shown(plan, EvSubscription3dsFragment::class.java))
        val threeDs = TestBackend.visibleFragments(plan).first { it is EvSubscription3dsFragment } as EvSubscription3dsFragment
        val issuer = pass(shadowOf(views(threeDs.requireView()).first { it is WebView } as WebView).lastLoadDataWithBaseURL!!.data)
        threeDs.acsCallback(issuer.substringAfterLast('/'))

        assertTrue("the sign-up's result", shown(plan, EvSubsSignUpResultFragment::class.java))
        assertTrue(TestBackend.texts(view(plan, EvSubsSignUpResultFragment::class.java))
            .contains(plan.getString(R.string.ev_subscription_service_request_success)))
    }
}
