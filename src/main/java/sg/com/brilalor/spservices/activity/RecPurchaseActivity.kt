package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.rec.RecPurchaseFragment

/**
 * Buying My Green Credits (ScreenRoutes.REC_PURCHASE_ACTIVITY): opened by the consumer-rec and
 * bill/mgc links, the MY_GREEN_CREDITS_PURCHASE and REC reminder messages and the REC quest's
 * call to action. Its fragments share the activity's RecPurchaseViewModel.
 */
class RecPurchaseActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as RecPurchaseActivity_GeneratedInjector).injectRecPurchaseActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, RecPurchaseFragment.newInstance())
        }
    }
}
