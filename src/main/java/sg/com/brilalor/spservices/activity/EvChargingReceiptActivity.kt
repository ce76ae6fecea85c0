package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvChargingReceiptFragmentV2

/**
 * The receipt of a charging session (ScreenRoutes.EV_CHARGING_RECEIPT_ACTIVITY): opened from the
 * ended screen, the charge history and the payment push, with the session's order id (extra
 * OrderId).
 */
class EvChargingReceiptActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EvChargingReceiptActivity_GeneratedInjector).injectEvChargingReceiptActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the receipt itself.
        if (savedInstanceState == null) {
            showFragment(this, EvChargingReceiptFragmentV2.newInstance(intent.getStringExtra("sg.com.brilalor.spservices.OrderId") ?: ""))
        }
    }
}
