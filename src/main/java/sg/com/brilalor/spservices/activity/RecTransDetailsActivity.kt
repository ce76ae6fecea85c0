package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.rec.RecTransactionDetailsFragmentV2

/**
 * The transaction details of a My Green Credits order (ScreenRoutes.REC_TRANS_DETAILS_ACTIVITY),
 * for the order id in the extra BoltOrderId: opened from a payment status message
 * (PAYMENT_STATUS_UPDATED, subtype CONSUMER_REC), the bolt_receipt link and the rewards list.
 */
class RecTransDetailsActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as RecTransDetailsActivity_GeneratedInjector).injectRecTransDetailsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the details itself.
        if (savedInstanceState == null) {
            showFragment(
                this,
                RecTransactionDetailsFragmentV2.newInstance(intent.getStringExtra(EXTRA_BOLT_ORDER_ID).orEmpty())
            )
        }
    }

    private companion object {
        const val EXTRA_BOLT_ORDER_ID = "sg.com.brilalor.spservices.BoltOrderId"
    }
}
