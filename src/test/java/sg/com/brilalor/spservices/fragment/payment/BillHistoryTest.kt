/*
 * Creates payments on the stub server directly over HTTP, then finds them in the bill tab's
 * history and follows their rows to the transaction details or the bill PDF. historyRow polls the
 * tab's list, scrolling one position further on each poll until a laid-out row shows the wanted
 * text. tap clicks that row and returns the intent the main activity started. The push test builds
 * the notification trampoline from a PushNotification and a matching server record, then checks
 * that the record becomes read and that the started details show the order.
 */
package sg.com.brilalor.spservices.fragment.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.formatCentsAsCurrency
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity
import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.activity.TransactionDetailsActivity
import sg.com.brilalor.spservices.fragment.PayTabFragmentV2
import sg.com.brilalor.spservices.fragment.TransactionDetailsFragmentV2
import sg.com.brilalor.spservices.model.Notification
import sg.com.brilalor.spservices.model.PushNotification
import stubs.server.Store
import stubs.server.StubServer

/**
 * The bill tab's history of a premise: a payment's row opens the transaction details, which show
 * what the server holds for that order (status, total, order number); a bill's row opens the
 * bill's PDF, which the server makes from that bill.
 */
@RunWith(RobolectricTestRunner::class)
class BillHistoryTest {

    /**
     * Stops the test backend after each test, whether it passed or failed.
     */
    @After
    fun stopServer() = TestBackend.stop()

    /** Pays [cents] of account 8001234567 with the saved card CARD-0001 on the server; its order id. */
    internal fun payOnServer(cents: Int): String {
        val store = StubServer.store()
        // The token is issued straight from the store's sessions for the signed-in email, so the
        // request needs no sign-in flow.
        val token = store.sessions.issue(store.userByEmail(SignedIn.EMAIL), "openid", "api", "test", "test", null)
            .get("access_token").asString
        val connection = URL(StubServer.baseUrl() + "/bolt/v10/utilities/payments").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            // Amounts are in cents: 5000 becomes the $50.00 that the history rows are later
            // searched for.
            it.write(("{\"channel\":\"INFINITY\",\"source_of_fund\":{\"token_id\":\"CARD-0001\"}," +
                "\"order_items\":[{\"account_number\":\"8001234567\",\"amount\":$cents}]}").toByteArray())
        }
        // The response's order_id is what the details screen and the push refer to.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.get("order_id").asString
    }

    /** The bill tab of [main], scrolled row by row until the history row showing [text] is laid out; that row. */
    private fun historyRow(main: MainActivity, text: String): View {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.action_bill
        var row: View? = null
        var position = 0
        assertTrue("the history shows $text", TestBackend.waitUntil {
            TestBackend.visibleFragments(main).firstOrNull { it is PayTabFragmentV2 }?.view
                ?.findViewById<RecyclerView>(R.id.recyclerView)?.let { recycler ->
                    recycler.scrollToPosition(position++ % (recycler.adapter?.itemCount ?: 1))
                    // Only the laid-out children are searched; the first child whose texts include
                    // the wanted text is kept.
                    row = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
                }
            row != null
        })
        return row!!
    }

    /** Taps [row]; the activity that it starts. */
    private fun tap(main: MainActivity, row: View): Intent {
        row.performClick()
        // Lets 300 ms of main-looper work run after the click, so that the activity start has
        // happened before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        // nextStartedActivity takes the intent off the shadow's queue and is null if nothing was
        // started.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aPaymentInTheHistoryOpensItsDetails() {
        SignedIn.start()
        // The payment is made before the main screen opens, so the history it loads includes the
        // payment.
        val orderId = payOnServer(5000)
        val main = SignedIn.main().get()

        val intent = tap(main, historyRow(main, "$50.00"))

        assertEquals(TransactionDetailsActivity::class.java.name, intent.component?.className)
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java, intent).setup().get()
        fun shown() = TestBackend.visibleFragments(details).firstOrNull { it is TransactionDetailsFragmentV2 }?.view?.let { texts(it) }
        assertTrue("the details show the order: ${shown()}", TestBackend.waitUntil {
            // Waits until the amount, the order id and the done status all appear together.
            shown()?.containsAll(listOf("$50.00", orderId, details.getString(R.string.done))) == true
        })
    }

    /** The payment's push, tapped while the app is up: the trampoline marks it read and opens the order's details. */
    @Test
    fun aPaymentStatusPushOpensThatOrdersDetails() {
        SignedIn.startFromLauncher()
        val orderId = payOnServer(5000)
        SignedIn.main()
        val store = StubServer.store()
        val user = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
        // The server record has the same id as the push, so the test can check below that it is
        // marked read.
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "$user", "id": "N-PAY-PUSH", "type": "payment_status_updated", "date": "2026-12-05T08:00:00Z",
            "body": "Your payment went through.", "read": false, "data": {"sub_type": "UTILITIES", "order_id": "$orderId"}}"""))
        val app = RuntimeEnvironment.getApplication()
        // Drops activity starts left over from the sign-in.
        shadowOf(app).clearNextStartedActivities()
        val push = PushNotification(id = "N-PAY-PUSH", type = "payment_status_updated", autoCancel = true,
            data = Notification.NotificationData(subtype = "UTILITIES", orderId = orderId))
        val controller = Robolectric.buildActivity(NotificationTrampolinesActivity::class.java,
            NotificationTrampolinesActivity.createNotificationIntent(app, push))
        shadowOf(controller.get()).setIsTaskRoot(false) // the app's screens are under it
        val trampoline = controller.setup().get()

        val started = ArrayList<Intent>()
        assertTrue("the details are started", TestBackend.waitUntil {
            // nextStartedActivity returns null once none is left, which ends the sequence. The
            // drained intents collect in started across polls, so none is lost between checks.
            generateSequence { shadowOf(trampoline).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == TransactionDetailsActivity::class.java.name }
        })
        // The same JsonObject in the store is read on each poll, so the server's change to read
        // shows up here.
        val onServer = store.section("session").getAsJsonArray("notifications")
            .map { it.asJsonObject }.first { Store.str(it, "id") == "N-PAY-PUSH" }
        assertTrue("the push is read on the server", TestBackend.waitUntil { Store.bool(onServer, "read", false) })
        val details = Robolectric.buildActivity(TransactionDetailsActivity::class.java,
            started.first { it.component?.className == TransactionDetailsActivity::class.java.name }).setup().get()
        fun shown() = TestBackend.visibleFragments(details).firstOrNull { it is TransactionDetailsFragmentV2 }?.view?.let { texts(it) }
        assertTrue("the details show the order: ${shown()}", TestBackend.waitUntil { shown()?.containsAll(listOf("$50.00", orderId)) == true })
    }

    @Test
    fun aBillInTheHistoryOpensItsPdf() {
        // The bill row is found by its amount: 12840 cents in the app's currency format, $128.40,
        // the same bill as "SGD 128.40" in the PDF checked below.
        val main = SignedIn.mainActivity().get()

        // Account 8001234567's bill for Sep 2026.
        val intent = tap(main, historyRow(main, 12840.formatCentsAsCurrency()))

        assertEquals(PdfViewActivity::class.java.name, intent.component?.className)
        val pdf = Robolectric.buildActivity(PdfViewActivity::class.java, intent).setup().get()
        // Every .pdf file in the external cache is read as text, so the bill can be matched by a
        // plain line.
        fun saved() = pdf.externalCacheDir?.listFiles { f -> f.name.endsWith(".pdf") }?.map { it.readText() }.orEmpty()
        assertTrue("the bill's PDF is downloaded: ${saved()}", TestBackend.waitUntil {
            saved().any { it.contains("Bill 8001234567 Sep 2026 SGD 128.40") }
        })
    }
}
