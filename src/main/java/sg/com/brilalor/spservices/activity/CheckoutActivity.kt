package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.CheckoutFragment

/**
 * Pays bills (ScreenRoutes.CHECKOUT_ACTIVITY): opened from the bill tab's pay button and from pay
 * on behalf, which names the premise whose bills are paid (extra BillPremiseId; none means the
 * user's own bills).
 */
class CheckoutActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as CheckoutActivity_GeneratedInjector).injectCheckoutActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the checkout itself.
        if (savedInstanceState == null) {
            showFragment(this, CheckoutFragment.newInstance(intent.getStringExtra(EXTRA_PREMISE_ID).orEmpty()))
        }
    }

    companion object {
        /** The premise whose bills are paid, as PobFragment passes it. */
        const val EXTRA_PREMISE_ID = "sg.com.brilalor.spservices.BillPremiseId"
    }
}
