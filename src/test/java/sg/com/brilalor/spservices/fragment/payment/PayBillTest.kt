/*
 * Exercises card payment end to end against the stub server. openCheckout goes from the bill tab
 * to a loaded CheckoutActivity. payAndAuthenticate presses Pay now, completes the 3-D Secure step
 * by requesting the issuer address from the page's form, and returns the summary's texts.
 * owedOnServer and cardsOnServer read the server's payables and cards with a freshly issued token,
 * so each test checks server state as well as screens. Every activity after the first is built by
 * hand from the intent the previous one started.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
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
import org.robolectric.android.controller.ActivityController
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.activity.CheckoutActivity
import sg.com.brilalor.spservices.fragment.AddCardFragment
import sg.com.brilalor.spservices.fragment.CheckoutFragment
import sg.com.brilalor.spservices.fragment.CheckoutSummaryFragment
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.fragment.PobFragment
import stubs.server.StubServer

/**
 * Paying bills by card: bill tab -> pay -> checkout with the saved cards -> Pay now -> the card's
 * 3-D Secure page (opened here as the web view's page would open it) -> the payment summary; the
 * stub server's payables drop. A card the gateway declines ends on the failure summary, owing
 * the same. A card typed in at the checkout's add-card row is saved on the server. A member of a
 * premise pays its bills on the owner's behalf from the bill tab's shared premises row.
 */
@RunWith(RobolectricTestRunner::class)
class PayBillTest {

    /**
     * Stops the test backend after each test, whether it passed or failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /**
     * The account whose payable every owedOnServer call reads.
     */
    private val account = "8001234567"

    /** What [account] owes now, as the server's payables say (cents). */
    internal fun owedOnServer(): Long {
        val store = StubServer.store()
        // The token is issued for SignedIn.EMAIL whatever user the test signed in as, so the
        // payables are always that user's view.
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/bolt/v3/payables").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        val payables = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonArray("payables")
        // first throws if the server lists no payable for the account; the amount is in cents, so
        // 0 means fully paid.
        return payables.map { it.asJsonObject }.first { it.get("account_number").asString == account }.get("amount").asLong
    }

    /**
     * Depth first: the view itself comes first if it is a T, then each child's matches in child
     * order; a view that is not a ViewGroup contributes at most itself.
     */
    internal fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    /**
     * Collects the texts of every TextView under view, subclasses such as Button and EditText
     * included, in tree order.
     */
    internal fun texts(view: View): List<String> = views(view, TextView::class.java).map { it.text.toString() }

    /** Bill tab -> its pay button -> the checkout that opens, with the server's payables and saved cards shown. */
    internal fun openCheckout(start: () -> ActivityController<MainActivity> = { SignedIn.mainActivity() }): CheckoutActivity {
        // The default start signs in and opens the main activity; a test can pass its own, for
        // example one that starts from the launcher.
        val main = start().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill
        // The pay button is the row under the payables (the adapter's view type 7); it is scrolled to.
        fun tab() = TestBackend.visibleFragments(main).firstOrNull { it is PayTabFragmentV2 }?.view
        // Each poll finds the tab's first list and scrolls to the first row of view type 7,
        // because secondaryView is looked up among laid-out views; the wait ends once it is found.
        assertTrue("the bill tab shows its pay button", TestBackend.waitUntil {
            val list = tab()?.let { views(it, RecyclerView::class.java).firstOrNull() }
            val adapter = list?.adapter
            val row = adapter?.let { (0 until it.itemCount).firstOrNull { i -> it.getItemViewType(i) == 7 } }
            row?.let { list.scrollToPosition(it) }
            tab()?.findViewById<View>(R.id.secondaryView) != null
        })
        tab()!!.findViewById<View>(R.id.secondaryView)!!.performClick()
        // The app's clicks are debounced: the next one counts 250 ms after this.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CheckoutActivity::class.java.name, intent.component?.className)
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        // At least two card rows, at least one payable and an enabled Pay now are taken as the
        // sign that the checkout's data has arrived.
        assertTrue("the checkout lists the payables and saved cards and enables Pay now", TestBackend.waitUntil {
            val fragment = TestBackend.visibleFragments(checkout).firstOrNull { it is CheckoutFragment }
            val view = fragment?.view
            view != null && (view.findViewById<RecyclerView>(R.id.recyclerViewCards)!!.adapter?.itemCount ?: 0) >= 2 &&
                (view.findViewById<RecyclerView>(R.id.payableList)!!.adapter?.itemCount ?: 0) > 0 &&
                view.findViewById<View>(R.id.buttonPayNow)!!.isEnabled
        })
        return checkout
    }

    /** Pay now, then the card holder passes the issuer's page; returns the summary's texts. */
    private fun payAndAuthenticate(checkout: CheckoutActivity): List<String> {
        val fragment = TestBackend.visibleFragments(checkout).first { it is CheckoutFragment }
        fragment.requireView().findViewById<View>(R.id.buttonPayNow)!!.performClick()
        var page: String? = null
        // The 3-D Secure fragment fills its WebView with loadDataWithBaseURL, so the HTML is read
        // from the shadow rather than fetched.
        assertTrue("the 3-D Secure page is shown", TestBackend.waitUntil {
            page = TestBackend.visibleFragments(checkout).firstOrNull { it is AresInitAuthFragment }
                ?.view?.let { shadowOf(it as WebView).lastLoadDataWithBaseURL?.data }
            page != null
        })
        // The page submits its form to the issuer's address; opening it is what the card holder's pass is.
        val acs = Regex("action=\"([^\"]+)\"").find(page!!)!!.groupValues[1]
        (URL(acs).openConnection() as HttpURLConnection).inputStream.close()
        // The issuer has already been requested above; this wait for the summary is given a longer
        // limit than the others in this file.
        assertTrue("the summary opens", TestBackend.waitUntil(20_000) {
            TestBackend.visibleFragments(checkout).any { it is CheckoutSummaryFragment && it.view != null }
        })
        // Called for its wait alone, before the summary's texts are collected.
        TestBackend.waitUntil(500)
        return texts(TestBackend.visibleFragments(checkout).first { it is CheckoutSummaryFragment }.requireView())
    }

    @Test
    fun payingByTheDefaultCardSettlesTheBill() {
        // from the launcher, which loads the client config that names the payee
        val checkout = openCheckout { SignedIn.startFromLauncher(); SignedIn.main() }

        val summary = payAndAuthenticate(checkout)

        // The checkout offers the whole amount owed, so nothing is owed after paying it.
        assertTrue("the summary says paid: $summary", summary.contains(checkout.getString(R.string.pay_success)))
        assertTrue("the summary names the payee: $summary", summary.contains(checkout.getString(R.string.my_accounts_pay_success, "STUB_UTILITIES")))
        // owedOnServer reads the account's payable after the payment; 0 cents means the full
        // amount was settled.
        assertEquals(0L, owedOnServer())
    }

    /** The numbers of the user's saved cards, as the server masks them. */
    private fun cardsOnServer(): List<String> {
        val store = StubServer.store()
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/bolt/v1/cards").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        // Each card is kept as its JSON text, so a test can look for the last digits in whatever
        // field holds them.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonArray.map { it.toString() }
    }

    @Test
    fun aCardAddedAtTheCheckoutIsSaved() {
        val checkout = openCheckout()
        val cards = TestBackend.visibleFragments(checkout).first { it is CheckoutFragment }
            .requireView().findViewById<RecyclerView>(R.id.recyclerViewCards)!!
        // The add-card row is found by its label among the laid-out card rows.
        val addCard = checkout.getString(R.string.payment_add_card_type_name)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { row -> texts(row).contains(addCard) }.performClick()
        assertTrue("the add-card form opens", TestBackend.waitUntil {
            TestBackend.visibleFragments(checkout).any { it is AddCardFragment && it.view != null }
        })
        val form = TestBackend.visibleFragments(checkout).first { it is AddCardFragment }.requireView()
        // A card holder, a number that passes the Luhn check, a future expiry and a CVV; the wait
        // below lasts until Save enables for them.
        form.findViewById<TextView>(R.id.editTextCardHolder)!!.text = "ALEX TAN"
        form.findViewById<TextView>(R.id.editTextCardNumber)!!.text = "4242424242424242"
        form.findViewById<TextView>(R.id.editTextExpiryDate)!!.text = "12/30"
        form.findViewById<TextView>(R.id.editTextCvv)!!.text = "123"
        assertTrue("Save is enabled", TestBackend.waitUntil { form.findViewById<View>(R.id.buttonSaveCard)!!.isEnabled })

        form.findViewById<View>(R.id.buttonSaveCard)!!.performClick()

        assertTrue("the server saved the card: ${cardsOnServer()}", TestBackend.waitUntil {
            // Each poll makes two fresh requests; the saved card brings the count to three, and
            // one of them must contain 4242.
            cardsOnServer().size == 3 && cardsOnServer().any { it.contains("4242") }
        })
        assertTrue("the success dialog shows", TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }?.contains(checkout.getString(2131890983)) == true
        })
    }

    @Test
    fun aDeclinedCardShowsTheFailureAndNothingIsPaid() {
        val checkout = openCheckout()
        // Read after the checkout has loaded and before paying, so any change afterwards comes
        // from this payment.
        val before = owedOnServer()
        // The second saved card (ending 0002) is one the gateway declines.
        val cards = TestBackend.visibleFragments(checkout).first { it is CheckoutFragment }
            .requireView().findViewById<RecyclerView>(R.id.recyclerViewCards)!!
        // Only the laid-out rows are searched; the row chosen is the one with a text ending in
        // 0002.
        val declining = (0 until cards.childCount).map { cards.getChildAt(it) }.first { row -> texts(row).any { it.endsWith("0002") } }
        declining.performClick()

        val summary = payAndAuthenticate(checkout)

        assertTrue("the summary says failed: $summary", summary.contains(checkout.getString(R.string.pay_failed)))
        // The declined payment must leave the amount owed exactly as it was before.
        assertEquals(before, owedOnServer())
    }

    @Test
    fun aMemberPaysTheBillsOfAPremiseSharedWithThem() {
        // Bea is a member of Alex's premise with account 8001234567 (stubs/server data.json).
        val main = SignedIn.mainActivity(SignedIn.BEA, SignedIn.BEA_PASSWORD).get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill
        fun tab() = TestBackend.visibleFragments(main).firstOrNull { it is PayTabFragmentV2 }?.view
        var row: View? = null
        assertTrue("the bill tab shows the shared premises row", TestBackend.waitUntil {
            val list = tab()?.let { views(it, RecyclerView::class.java).firstOrNull() }
            // Each poll scrolls to the first row of view type 8 and takes its view holder, which
            // stays null until that position is laid out, so the wait repeats until the row can be
            // clicked.
            val position = list?.adapter?.let { a -> (0 until a.itemCount).firstOrNull { a.getItemViewType(it) == 8 } }
            position?.let { list.scrollToPosition(it) }
            row = position?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
            row != null
        })
        row!!.performClick()
        // The Pay now button is taken as the first shown Button in the PobFragment's view.
        fun payButton() = TestBackend.visibleFragments(main).firstOrNull { it is PobFragment }?.view
            ?.let { views(it, Button::class.java) }?.firstOrNull { it.isShown }
        assertTrue("the shared premise is listed with its Pay now", TestBackend.waitUntil { payButton() != null })
        // Waits past the click debounce, so the next click counts.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        payButton()!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The started checkout must be for the shared premise, which is passed by its id.
        assertEquals("P-3001001", intent.getStringExtra(CheckoutActivity.EXTRA_PREMISE_ID))
        val checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        assertTrue("the checkout lists the premise's bills and enables Pay now", TestBackend.waitUntil {
            val view = TestBackend.visibleFragments(checkout).firstOrNull { it is CheckoutFragment }?.view
            view != null && (view.findViewById<RecyclerView>(R.id.payableList)!!.adapter?.itemCount ?: 0) > 0 &&
                view.findViewById<View>(R.id.buttonPayNow)!!.isEnabled
        })

        val summary = payAndAuthenticate(checkout)

        assertTrue("the summary says paid: $summary", summary.contains(checkout.getString(R.string.pay_success)))
        // owedOnServer reads with a token for SignedIn.EMAIL, not for the member who paid, so this
        // checks that the account's payable as that user sees it drops to 0.
        assertEquals(0L, owedOnServer())
    }

    /** A paying amount the user types at the checkout is still there when they come back from the add-card form. */
    @Test
    fun aTypedPayingAmountStaysAfterComingBackFromAddingACard() {
        val checkout = openCheckout()
        fun view() = TestBackend.visibleFragments(checkout).firstOrNull { it is CheckoutFragment }?.view
        // The amount field of the first laid-out payable row, or null while the list is not yet
        // filled.
        fun firstAmount() = view()?.findViewById<RecyclerView>(R.id.payableList)?.getChildAt(0)
            ?.findViewById<EditText>(R.id.textViewPayingAmount)
        assertTrue(TestBackend.waitUntil { firstAmount() != null })
        // The dollar sign is escaped, so the typed text is the literal $1.00.
        firstAmount()!!.setText("\$1.00")
        val cards = view()!!.findViewById<RecyclerView>(R.id.recyclerViewCards)!!
        val addCard = checkout.getString(R.string.payment_add_card_type_name)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { row -> texts(row).contains(addCard) }.performClick()
        assertTrue("the add-card form opens", TestBackend.waitUntil {
            TestBackend.visibleFragments(checkout).any { it is AddCardFragment && it.view != null }
        })

        // Goes back from the add-card form to the checkout, whose payable row must then show the
        // typed amount again.
        checkout.onBackPressed()

        assertTrue("the checkout shows the typed amount again: ${firstAmount()?.text}", TestBackend.waitUntil {
            firstAmount()?.text?.toString() == "\$1.00"
        })
    }
}
