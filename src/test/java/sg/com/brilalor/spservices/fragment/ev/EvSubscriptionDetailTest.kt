package sg.com.brilalor.spservices.fragment.ev

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.EvUsageActivity
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment
import sg.com.brilalor.spservices.widget.PaymentMethodInfo
import sg.com.brilalor.spservices.widget.eva.EvQuotaCard
import stubs.server.Store
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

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

    /** The `ev/usage` link's screen with the subscription's detail opened from its quota card. */
    private fun openDetail(): EvUsageActivity {
        EvApp.start()
        EvApp.subscribeOnServer(SignedIn.EMAIL, "PLAN-EV-100")
        val links = SignedIn.main().get().deepLinkManager
        val page = links.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/ev/usage"))).last()
        val activity = Robolectric.buildActivity(EvUsageActivity::class.java, page).setup().get()

        assertTrue(TestBackend.waitUntil { views(activity.window.decorView).any { it is EvQuotaCard && it.isShown } })
        (views(activity.window.decorView).first { it is EvQuotaCard } as EvQuotaCard).binding.root.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvSubscriptionDetailFragment && it.view != null } })
        return activity
    }

    @Test
    fun quotaCardOpensThePlanAndItsQuota() {
        val activity = openDetail()
        val detail = { (TestBackend.visibleFragments(activity).first { it is EvSubscriptionDetailFragment }.view as View)
            .let { views(it) }.filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        assertTrue(TestBackend.waitUntil { "EV Home 100" in detail() })
        assertTrue(detail().toString(), detail().any { it.endsWith("/100 kWh") })
    }

    /**
     * The detail's payment method opens the change of card with the subscription's card chosen;
     * choosing the other saved card and confirming passes its 3-D Secure and the server pays the
     * subscription with it; the issuer's page that confirms the change hands its result back, and
     * the change's success screen is shown.
     */
    @Test
    fun paymentMethodChangesTheSubscriptionsCardOnTheServer() {
        val activity = openDetail()
        val detail = TestBackend.visibleFragments(activity).first { it is EvSubscriptionDetailFragment }.requireView()
        val paymentMethod = { views(detail).firstOrNull { it is PaymentMethodInfo && it.isShown } }
        assertTrue(TestBackend.waitUntil { paymentMethod() != null })
        // The app's clicks are debounced: one is taken 250 ms after the last (the quota card's).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        paymentMethod()!!.performClick()

        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvSubsChangeCardFragmentV2 && it.view != null } })
        val change = TestBackend.visibleFragments(activity).first { it is EvSubsChangeCardFragmentV2 }.requireView()
        val cards = change.findViewById<RecyclerView>(R.id.recyclerView)!!
        val other = { (0 until cards.childCount).map { cards.getChildAt(it) }.firstOrNull { row -> texts(row).any { it.endsWith("0002") } } }
        assertTrue(TestBackend.waitUntil { other() != null })
        other()!!.performClick()
        assertTrue(change.findViewById<View>(R.id.buttonConfirm)!!.isEnabled)
        change.findViewById<View>(R.id.buttonConfirm)!!.performClick()

        // The chosen card's 3-D Secure page; the card holder's pass is opening the issuer's address it submits to.
        var page: String? = null
        assertTrue("the 3-D Secure page is shown", TestBackend.waitUntil {
            page = TestBackend.visibleFragments(activity).flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is AresInitAuthFragment }?.view?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL?.data }
            page != null
        })
        (URL(Regex("action=\"([^\"]+)\"").find(page!!)!!.groupValues[1]).openConnection() as HttpURLConnection).inputStream.close()

        val subscription = { Store.arr(StubServer.store().section("ev"), "subscriptions").map { it.asJsonObject }
            .first { Store.str(it, "user_id") == Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id") } }
        assertTrue("the server pays the subscription with the new card",
            TestBackend.waitUntil(20_000) { Store.str(subscription(), "card_external_id") == "CARD-0002" })

        // The change's issuer page; the card holder passes, and its return page hands the authentication to the app.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(activity).any { it is EvSubsChangeCard3dsFragment && it.view != null } })
        val threeDs = TestBackend.visibleFragments(activity).first { it is EvSubsChangeCard3dsFragment } as EvSubsChangeCard3dsFragment
        val issuer = Regex("action=\"([^\"]+)\"").find(shadowOf(views(threeDs.requireView()).first { it is WebView } as WebView)
            .lastLoadDataWithBaseURL!!.data)!!.groupValues[1]
        (URL(issuer).openConnection() as HttpURLConnection).inputStream.close()
        threeDs.acsCallback(issuer.substringAfterLast('/'))

        assertTrue("the change's result", TestBackend.waitUntil(20_000) {
            TestBackend.visibleFragments(activity).any { it is EvSubsChangeCardResultFragment && it.view != null }
        })
        val result = TestBackend.visibleFragments(activity).first { it is EvSubsChangeCardResultFragment }.requireView()
        assertTrue(texts(result).contains(activity.getString(R.string.ev_charger_subscription_change_card_success_title)))
    }
}
