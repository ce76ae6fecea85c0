package sg.com.brilalor.spservices.fragment.ev

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.ScreenRoutes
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
import sg.com.brilalor.spservices.activity.EvChargingReceiptActivity
import sg.com.brilalor.spservices.activity.EvChargingStateActivity
import stubs.server.StubServer
import java.time.Clock
import java.time.Duration

/**
 * The receipt of a charge: from the ended screen, the transaction details button opens the receipt
 * (EvChargingReceiptActivity with the order id), which shows the amount the server charged.
 */
@RunWith(RobolectricTestRunner::class)
class EvChargingReceiptTest {

    @After
    fun stopServer() = TestBackend.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theEndedSessionsTransactionDetailsShowTheServersFee() {
        EvApp.start(SignedIn.BEA, SignedIn.BEA_PASSWORD)
        val orderId = EvApp.startOnServer(SignedIn.BEA, "SG-SMO-E001003")
        StubServer.store().setClock(Clock.offset(Clock.systemUTC(), Duration.ofMinutes(45)))
        EvApp.stopOnServer(SignedIn.BEA, orderId)
        EvApp.unplug()
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), ScreenRoutes.EV_CHARGING_STATE_ACTIVITY)
            .putExtra("sg.com.brilalor.spservices.Status", "COMPLETED")
            .putExtra("sg.com.brilalor.spservices.OrderId", orderId)
        val ended = Robolectric.buildActivity(EvChargingStateActivity::class.java, intent).setup().get()
        val details = ended.findViewById<View>(R.id.buttonTransactionDetails)!!
        assertTrue(TestBackend.waitUntil { details.isShown })

        details.performClick()

        val next = shadowOf(ended).nextStartedActivity!!
        assertEquals(ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY, next.component?.className)
        val receipt: Activity = Robolectric.buildActivity(EvChargingReceiptActivity::class.java, next).setup().get()
        val fee = receipt.getString(R.string.ev_history_detail_total_amount_value, EvApp.serverSession(orderId).get("total_cost").asString)
        assertTrue(TestBackend.waitUntil { fee in texts(receipt.window.decorView) })
    }
}
