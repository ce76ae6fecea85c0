package sg.com.brilalor.spservices.fragment.rec

import android.view.View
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
import org.robolectric.annotation.Config
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.SignedIn
import sg.com.brilalor.spservices.TestBackend
import sg.com.brilalor.spservices.TestBackend.texts
import sg.com.brilalor.spservices.activity.RecTransDetailsActivity
import stubs.server.Store
import stubs.server.StubServer

/**
 * My Green Credits transaction details: the user's card purchase of green credits (stubs/server
 * data.json rec.orders) was paid; its payment message in the notification tab opens the order's
 * details, read from the server by the order's Bolt id. (A tall screen, so that the whole list is
 * composed.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class RecTransactionDetailsTest {

    @After
    fun stopServer() = TestBackend.stop()

    /** The texts of the Compose screens in [view]'s window. */
    private fun composeTexts(view: View) = TestBackend.semanticsNodes(view)
        .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun thePaymentMessageOpensTheOrdersDetailsWithItsCertificates() {
        SignedIn.startFromLauncher()
        val store = StubServer.store()
        val userId = Store.str(store.userByEmail(SignedIn.EMAIL), "id")
        val order = store.section("rec").getAsJsonArray("orders").map { it.asJsonObject }
            .first { Store.str(it, "user") == userId }
        val boltOrderId = Store.str(order, "boltOrderID")
        val message = "Your payment for My Green Credits went through."
        store.section("session").getAsJsonArray("notifications").add(JsonParser.parseString(
            """{"user": "$userId", "id": "N-REC-1", "type": "payment_status_updated", "date": "2026-12-05T08:00:00Z",
            "body": "$message", "read": false, "data": {"sub_type": "CONSUMER_REC", "order_id": "$boltOrderId"}}"""))

        val intent = SignedIn.openMessage(message) { it.hasExtra("sg.com.brilalor.spservices.BoltOrderId") }
        assertEquals(RecTransDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(boltOrderId, intent.getStringExtra("sg.com.brilalor.spservices.BoltOrderId"))

        val details = Robolectric.buildActivity(RecTransDetailsActivity::class.java, intent).setup().get()
        val certificates = order.getAsJsonArray("orderItems")[0].asJsonObject.getAsJsonArray("fulfilments")
            .map { Store.str(it.asJsonObject.getAsJsonObject("stockItem"), "recID") }
        assertTrue(TestBackend.waitUntil { composeTexts(details.window.decorView).containsAll(certificates) })
        val shown = composeTexts(details.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(
            details.getString(R.string.paid), "Tampines Rooftop Solar", "Credit Card", boltOrderId, "$5.00")))
    }
}
