package sg.com.brilalor.spservices.fragment.rec

import android.os.Looper
import java.util.concurrent.TimeUnit
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.webkit.WebView
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.RecPurchaseActivity
import sg.com.brilalor.spservices.fragment.payment.AresInitAuthFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * Buying My Green Credits: the "buy green credits" message in the notification tab opens the
 * purchase screen, which shows the server's first project; the slider at 100% buys the national
 * average use (350 kWh without a config value) in the project's 10 kWh blocks at $2.50 a block; "learn
 * about this project" shows the project's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecPurchaseTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The "buy green credits" message in the notification tab -> the purchase screen with the server's first project. */
    private fun openPurchase(): RecPurchaseActivity {
        SignedIn.startFromLauncher()
        val userId = Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id")
        val message = "Match your electricity with green credits."
        StubServer.store().section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "$userId", "id": "N-MGC-1", "type": "my_green_credits_purchase", "date": "2026-12-05T08:00:00Z",
            "body": "$message", "read": false, "data": {}}"""))

        val intent = SignedIn.openMessage(message) { it.component?.className == RecPurchaseActivity::class.java.name }
        val purchase = Robolectric.buildActivity(RecPurchaseActivity::class.java, intent).setup().get()
        assertTrue(TestBackend.waitUntil {
            purchase.findViewById<TextView>(R.id.textViewSelectedProject)?.text?.toString() == "Tampines Rooftop Solar"
        })
        return purchase
    }

    @Test
    fun theMessageOpensTheProjectsTheSliderSetsQuantityAndPriceAndTheDetailsShowTheProject() {
        val purchase = openPurchase()
        val slider = purchase.findViewById<SeekBar>(R.id.seekBarKwh)!!
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 100, true)
        assertEquals("350kWh", purchase.findViewById<TextView>(R.id.textViewPurchasedKwh)!!.text.toString())
        assertEquals("$87.50", purchase.findViewById<TextView>(R.id.textViewTotalAmount)!!.text.toString())
        assertTrue(purchase.findViewById<View>(R.id.buttonNext)!!.isEnabled)

        purchase.findViewById<View>(R.id.learnAboutProject)!!.performClick()
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(purchase).any { it is RecProjectDetailsFragment && it.view != null } })
        assertTrue(texts(TestBackend.visibleFragments(purchase).first { it is RecProjectDetailsFragment }.requireView())
            .containsAll(listOf("Tampines Rooftop Solar", "Tampines SolarNova Phase 3, Singapore", "Vintage year 2025")))
    }

    /** Apply checks the code on the server: GREEN10 takes 10% off the total, an unknown code is refused and takes nothing off. */
    @Test
    fun anAppliedPromoCodeIsCheckedOnTheServerAndTakesItsShareOff() {
        val purchase = openPurchase()
        val slider = purchase.findViewById<SeekBar>(R.id.seekBarKwh)!!
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 100, true)
        val total = purchase.findViewById<TextView>(R.id.textViewTotalAmount)!!
        val code = purchase.findViewById<EditText>(R.id.textViewPromoCode)!!
        val description = purchase.findViewById<TextView>(R.id.textViewPromoCodeDesc)!!

        code.setText("GREEN10")
        purchase.findViewById<View>(R.id.buttonApplyPromoCode)!!.performClick()
        assertTrue(TestBackend.waitUntil { total.text.toString() == "$78.75" })
        assertEquals("10% off", description.text.toString())

        code.setText("NOSUCHCODE")
        purchase.findViewById<View>(R.id.buttonApplyPromoCode)!!.performClick()
        assertTrue(TestBackend.waitUntil { description.text.toString() == "This promo code cannot be used" })
        assertEquals("$87.50", total.text.toString())
    }

    /** The user's orders as the server holds them (REC GraphQL getOrders). */
    private fun ordersOnServer(): List<com.google.gson.JsonObject> {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/lightcabin/graphql").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"query": "query { getOrders { orderID totalCost paymentStatus } }"}""".toByteArray()) }
        val body = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        return body.getAsJsonObject("data").getAsJsonArray("getOrders").map { it.asJsonObject }
    }

    /**
     * Next -> the terms -> paying for 350 kWh ([total] after the [promo] code, if any) with the default
     * saved card, whose holder passes 3-D Secure.
     */
    private fun payTheCart(purchase: RecPurchaseActivity, promo: String? = null, total: String = "$87.50") {
        val slider = purchase.findViewById<SeekBar>(R.id.seekBarKwh)!!
        shadowOf(slider).onSeekBarChangeListener.onProgressChanged(slider, 100, true)
        if (promo != null) {
            purchase.findViewById<EditText>(R.id.textViewPromoCode)!!.setText(promo)
            purchase.findViewById<View>(R.id.buttonApplyPromoCode)!!.performClick()
            assertTrue(TestBackend.waitUntil { purchase.findViewById<TextView>(R.id.textViewTotalAmount)!!.text.toString() == total })
            TestBackend.waitUntil(300) // past Apply's debounced click
        }
        purchase.findViewById<View>(R.id.buttonNext)!!.performClick()

        // The terms: their button is enabled once the page is scrolled to its end.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(purchase).any { it is RecTncFragment && it.view != null } })
        val terms = TestBackend.visibleFragments(purchase).first { it is RecTncFragment }.requireView()
        terms.findViewById<WebView>(R.id.webView)!!.scrollTo(0, 1)
        val acknowledge = terms.findViewById<View>(R.id.buttonNext)!!
        assertTrue(acknowledge.isEnabled)
        acknowledge.performClick()

        // The payment: the cart, the default saved card chosen and the terms box ticked enable Pay now.
        assertTrue(TestBackend.waitUntil { TestBackend.visibleFragments(purchase).any { it is RecPaymentFragment && it.view != null } })
        val payment = TestBackend.visibleFragments(purchase).first { it is RecPaymentFragment }.requireView()
        assertTrue(texts(payment).containsAll(listOf("Tampines Rooftop Solar", "350kWh", total)))
        assertTrue("Pay now is enabled", TestBackend.waitUntil { payment.findViewById<View>(R.id.buttonPay)!!.isEnabled })
        payment.findViewById<View>(R.id.buttonPay)!!.performClick()

        // The card's 3-D Secure page; the card holder's pass is opening the issuer's address it submits to.
        var page: String? = null
        assertTrue("the 3-D Secure page is shown", TestBackend.waitUntil {
            page = TestBackend.visibleFragments(purchase).flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is AresInitAuthFragment }?.view?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL?.data }
            page != null
        })
        val acs = Regex("action=\"([^\"]+)\"").find(page!!)!!.groupValues[1]
        (URL(acs).openConnection() as HttpURLConnection).inputStream.close()
    }

    /**
     * The order's own 3-D Secure page: the issuer's page hands its authentication back to the app (the
     * call its script makes), which reads the order and opens the result; returns the result's view.
     */
    private fun passTheOrdersPage(purchase: RecPurchaseActivity): View {
        var orderPage: String? = null
        assertTrue("the order's 3-D Secure page is shown", TestBackend.waitUntil {
            orderPage = TestBackend.visibleFragments(purchase).firstOrNull { it is Rec3dsFragment }?.view
                ?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            orderPage != null
        })
        val issuer = Regex("action=\"([^\"]+)\"").find(orderPage!!)!!.groupValues[1]
        val returned = (URL(issuer).openConnection() as HttpURLConnection).inputStream.use { it.reader().readText() }
        val authentication = Regex("acsCallback\\(\"([^\"]+)\"\\)").find(returned)!!.groupValues[1]
        (TestBackend.visibleFragments(purchase).first { it is Rec3dsFragment } as Rec3dsFragment).acsCallback(authentication)
        assertTrue("the result opens", TestBackend.waitUntil(20_000) {
            TestBackend.visibleFragments(purchase).any { it is RecPaymentResultFragment && it.view != null }
        })
        TestBackend.waitUntil(500)
        return TestBackend.visibleFragments(purchase).first { it is RecPaymentResultFragment }.requireView()
    }

    @Test
    fun nextGoesThroughTheTermsToPayingWithTheSavedCardTheServerHoldsTheOrderAndTheResultSaysPaid() {
        val purchase = openPurchase()
        val before = ordersOnServer().size
        payTheCart(purchase)

        assertTrue("the server holds the new order", TestBackend.waitUntil(20_000) { ordersOnServer().size == before + 1 })
        // 35 blocks of 10 kWh at $2.50, paid by the card once its holder passed 3-D Secure.
        val order = ordersOnServer().last()
        assertEquals(8750L, order.get("totalCost").asLong)
        assertEquals("SUCCESS", order.get("paymentStatus").asString)

        val result = texts(passTheOrdersPage(purchase))
        assertTrue("the result says paid: $result", result.containsAll(listOf("Payment successful",
            "The charge appears on your card statement as STUB_MGC.")))
    }

    /**
     * The result's "View My Green Credits" lists the paid order's certificate; its row opens the order's
     * details, whose amount paid is what the card was charged after the SOLAR500 code's $5.00 off, and
     * which say when the order was made.
     */
    @Test
    fun theResultsLinkListsThePaidOrdersCertificate() {
        val purchase = openPurchase()
        payTheCart(purchase, "SOLAR500", "$82.50")
        passTheOrdersPage(purchase).findViewById<View>(R.id.claimRewardsText)!!.performClick()

        fun rows() = TestBackend.visibleFragments(purchase).firstOrNull { it is RecCertificateListFragment }?.view
            ?.findViewById<RecyclerView>(R.id.recyclerViewCertificateList)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .orEmpty()
        assertTrue("the certificates list the new order", TestBackend.waitUntil {
            rows().any { texts(it).containsAll(listOf("Tampines Rooftop Solar", "350kWh")) }
        })
        // The app's clicks are debounced: the next one counts 250 ms after the link's.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        rows().first { texts(it).containsAll(listOf("Tampines Rooftop Solar", "350kWh")) }.performClick()
        assertTrue("the order's details open", TestBackend.waitUntil {
            TestBackend.visibleFragments(purchase).any { it is RecTransactionDetailsFragmentV2 && it.view != null }
        })
        // The amount paid ends the details' list, below the certificates: scrolled to the end.
        val details = TestBackend.visibleFragments(purchase).first { it is RecTransactionDetailsFragmentV2 }.requireView()
        var shown = emptyList<String>()
        var scrolled = false
        assertTrue("the amount paid is shown: $shown", TestBackend.waitUntil {
            val nodes = TestBackend.semanticsNodes(details)
            if (!scrolled) nodes.firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { list ->
                scrolled = list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
            }
            shown = nodes.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            shown.any { it.startsWith("Amount paid") }
        })
        assertEquals("$82.50", shown[shown.indexOfFirst { it.startsWith("Amount paid") } + 1])
        assertTrue("the payment information says when the order was made: $shown", shown.contains(purchase.getString(R.string.created_at)))
    }
}
