package sg.com.brilalor.spservices.fragment.tengah

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.MyTengahMiniAppActivity
import sg.com.brilalor.spservices.activity.TengahPaymentActivity
import sg.com.brilalor.spservices.fragment.paynow.FcuPayNowCheckoutFragment
import stubs.server.Store
import stubs.server.StubServer

/**
 * MyTengah's cooling payment, from the mini app's "Make cooling payment" row (the `mytengah` link):
 * Alex's Tengah home (block 8, #12-03, 690008, NRIC ending 123A) owes for its two units; the PayNow
 * code of that amount, once a bank app pays it, pays the order on the server, which then owes
 * nothing and keeps the payment; the history tab lists the user's cooling payments.
 */
@RunWith(RobolectricTestRunner::class)
class TengahPaymentTest {

    @After
    fun stopServer() = TestBackend.stop()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // images decode as on a phone: the PayNow page's logo and placeholder
    fun payingTheAmountDueByPayNowPaysTheOrderOnTheServer() {
        val payment = openPayment()
        retrieveAlexsHome(payment)
        var detail: View? = null
        assertTrue("the amount due shows", TestBackend.waitUntil {
            detail = TestBackend.visibleFragments(payment).firstOrNull { it is TengahPaymentDetailFragment }?.view
            detail != null
        })
        // Two units at $600.00 and 9% GST.
        assertEquals("$1,308.00", detail!!.findViewById<TextView>(R.id.totalAmountValueTv)!!.text.toString())
        TestBackend.waitUntil(300)
        detail!!.findViewById<View>(R.id.buttonPayCta)!!.performClick()
        var code = ""
        assertTrue("the PayNow code shows", TestBackend.waitUntil {
            code = TestBackend.visibleFragments(payment).filterIsInstance<FcuPayNowCheckoutFragment>().firstOrNull()?.viewModel?.qrValue.orEmpty()
            code.isNotEmpty()
        })

        // A bank app pays the code; the PayNow network tells the cooling service.
        val paid = URL(StubServer.baseUrl() + "/ccs/v1/paynow/payments").openConnection() as HttpURLConnection
        paid.requestMethod = "POST"
        paid.doOutput = true
        paid.setRequestProperty("Content-Type", "application/json")
        paid.outputStream.use { it.write("""{"metadata": "$code"}""".toByteArray()) }
        assertEquals(200, paid.responseCode)
        val tengah = StubServer.store().section("tengah")
        assertTrue("nothing is owed", Store.bool(Store.find(Store.arr(tengah, "unit_orders"), "orderId", "4100232", false)!!, "paid", false))
        val kept = Store.find(Store.arr(tengah, "payments"), "referenceID", "FCU-4100232", false)!!
        assertEquals(listOf(Store.str(StubServer.store().userByEmail(SignedIn.EMAIL), "id"), "130800"), listOf(Store.str(kept, "user"), Store.str(kept, "amountPayable")))
        TestBackend.waitUntil(300)
    }

    @Test
    fun theHistoryTabListsTheCoolingPayments() {
        val payment = openPayment()
        payment.findViewById<TabLayout>(R.id.tabNavigator)!!.getTabAt(1)!!.select()
        var rows = emptyList<String>()
        assertTrue("the history shows its rows", TestBackend.waitUntil {
            val list = TestBackend.visibleFragments(payment).firstOrNull { it is TengahPaymentHistoryFragment }
                ?.view?.findViewById<RecyclerView>(R.id.rvHistories)
            rows = list?.let { TestBackend.texts(it) }.orEmpty()
            rows.isNotEmpty()
        })
        assertEquals(listOf("2026", "02 Mar", "Indoor cooling unit installation", "PayNow", "$1,308.00"), rows)
        TestBackend.waitUntil(300)
    }

    /** A payment in the history opens its details: the server's reference, receipt and amount paid. */
    @Test
    fun aPaymentInTheHistoryOpensItsDetails() {
        val payment = openPayment()
        payment.findViewById<TabLayout>(R.id.tabNavigator)!!.getTabAt(1)!!.select()
        var row: View? = null
        assertTrue("the history shows its payment", TestBackend.waitUntil {
            row = TestBackend.visibleFragments(payment).firstOrNull { it is TengahPaymentHistoryFragment }
                ?.view?.findViewById<RecyclerView>(R.id.rvHistories)?.let { TestBackend.shown(it, "Indoor cooling unit installation") }
            row != null
        })
        TestBackend.waitUntil(300) // the app's click debounce
        TestBackend.clickable(row!!).performClick()
        var detail: View? = null
        assertTrue("the payment's details show", TestBackend.waitUntil {
            detail = TestBackend.visibleFragments(payment).firstOrNull { it is TengahPaymentHistoryDetailFragment }?.view
            detail != null
        })
        assertEquals(listOf("FCU-100231", "R-100231", "$1,308.00"),
            listOf(R.id.tvPayRefValue, R.id.tvPayRecipeValue, R.id.tvAmountValue).map { detail!!.findViewById<TextView>(it)!!.text.toString() })
        TestBackend.waitUntil(300)
    }

    /** The mini app's warranty and servicing row, for Alex's home, offers the server's products for its two units, then their terms. */
    @Test
    fun theWarrantyRowOffersTheServersProductsForTheHome() {
        val payment = openPayment(row = 1)
        retrieveAlexsHome(payment)
        val warranty = payment.getString(R.string.product_title, "2-year extended warranty and servicing", "$360.00")
        var products: View? = null
        assertTrue("the products show", TestBackend.waitUntil {
            products = TestBackend.visibleFragments(payment).firstOrNull { it is TengahPurchaseServiceFragment }?.view
            products?.findViewById<RecyclerView>(R.id.rvOptions)?.let { TestBackend.texts(it) }.orEmpty().contains(warranty)
        })
        assertEquals("2", products!!.findViewById<TextView>(R.id.tvTotalUnit)!!.text.toString())
        // Proceed with the first product (chosen by default) shows the warranty's terms.
        TestBackend.waitUntil(300)
        products!!.findViewById<View>(R.id.buttonCta)!!.performClick()
        assertTrue("the warranty terms show", TestBackend.waitUntil {
            TestBackend.visibleFragments(payment).any { it is TengahEwsTncFragment && it.view != null }
        })
        TestBackend.waitUntil(300)
    }

    /** The info icon beside the NRIC field explains which characters to type; its close button dismisses it. */
    @Test
    fun theNricInfoExplainsTheCharactersToType() {
        val payment = openPayment()
        val form = TestBackend.visibleFragments(payment).first { it is TengahRetrievePaymentFragment }.requireView()
        TestBackend.waitUntil(300) // the app's click debounce
        form.findViewById<View>(R.id.last4NricInfo)!!.performClick()
        var sheet: TengahBottomSheetSimpleInfoFragment? = null
        assertTrue("the NRIC info shows", TestBackend.waitUntil {
            sheet = TestBackend.visibleFragments(payment).filterIsInstance<TengahBottomSheetSimpleInfoFragment>().firstOrNull { it.view != null }
            sheet != null
        })
        assertEquals(listOf(payment.getString(R.string.mytengah_nric_title), payment.getString(R.string.mytengah_nric_info)),
            listOf(R.id.textViewTitle, R.id.textViewMessage).map { sheet!!.requireView().findViewById<TextView>(it)!!.text.toString() })
        TestBackend.waitUntil(300)
        sheet!!.requireView().findViewById<View>(R.id.buttonClose)!!.performClick()
        assertTrue("the info closes", TestBackend.waitUntil { TestBackend.visibleFragments(payment).none { it is TengahBottomSheetSimpleInfoFragment } })
    }

    /** Types Alex's Tengah home and NRIC ending in the payment form and proceeds. */
    private fun retrieveAlexsHome(payment: TengahPaymentActivity) {
        val form = TestBackend.visibleFragments(payment).first { it is TengahRetrievePaymentFragment }.requireView()
        mapOf(R.id.postalCodeEditText to "690008", R.id.premiseBlockEditText to "8", R.id.floorEditText to "12",
            R.id.unitNoEditText to "03", R.id.last4NricEditText to "123A")
            .forEach { (id, text) -> form.findViewById<EditText>(id)!!.setText(text) }
        val proceed = form.findViewById<View>(R.id.buttonCta)!!
        assertTrue("a full address enables Proceed", TestBackend.waitUntil { proceed.isEnabled })
        TestBackend.waitUntil(300) // the app's click debounce
        proceed.performClick()
    }

    /** Starts the app signed in, follows the `mytengah` link and taps the mini app's [row] (0: cooling payment). */
    private fun openPayment(row: Int = 0): TengahPaymentActivity {
        SignedIn.startFromLauncher()
        val main = SignedIn.main().get()
        val link = main.deepLinkManager.resolveIntents(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/mytengah"))).last()
        val miniApp = Robolectric.buildActivity(MyTengahMiniAppActivity::class.java, link).setup().get()
        val list = miniApp.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(TestBackend.waitUntil { list.childCount > row })
        TestBackend.waitUntil(300)
        list.getChildAt(row).performClick()
        val started = shadowOf(miniApp).nextStartedActivity
        assertEquals(TengahPaymentActivity::class.java.name, started.component!!.className)
        val payment = Robolectric.buildActivity(TengahPaymentActivity::class.java, started).setup().get()
        assertTrue("the payment page shows", TestBackend.waitUntil {
            TestBackend.visibleFragments(payment).any { it is TengahRetrievePaymentFragment && it.view != null }
        })
        return payment
    }
}
