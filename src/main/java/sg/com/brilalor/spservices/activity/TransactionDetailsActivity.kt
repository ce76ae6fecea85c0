package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.TransactionDetailsFragmentV2

/**
 * The details of one bill payment (ScreenRoutes.TRANSACTION_DETAILS_ACTIVITY): opened from a
 * payment row of the bill tab's history and by the link `paynow_status_updated/utilities?OrderId=`,
 * both passing the order's id (extra OrderId).
 */
class TransactionDetailsActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TransactionDetailsActivity_GeneratedInjector).injectTransactionDetailsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the details itself.
        if (savedInstanceState == null) {
            showFragment(this, TransactionDetailsFragmentV2.newInstance(intent.getStringExtra(EXTRA_ORDER_ID).orEmpty()))
        }
    }

    companion object {
        /** The order whose details are shown, as PayNowStatusUriHandler passes it. */
        const val EXTRA_ORDER_ID = "sg.com.brilalor.spservices.OrderId"
    }
}
