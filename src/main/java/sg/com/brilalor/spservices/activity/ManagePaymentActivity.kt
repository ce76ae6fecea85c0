package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.payment.ManagePaymentFragmentV2

/**
 * The saved payment cards (ScreenRoutes.MANAGE_PAYMENT_ACTIVITY): opened by the link
 * `payment_methods`, the card-expiring push, checkout's card section and the EV and recurring
 * screens. Its fragments share the activity's ManagePaymentViewModel.
 */
class ManagePaymentActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ManagePaymentActivity_GeneratedInjector).injectManagePaymentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            showFragment(this, ManagePaymentFragmentV2.newInstance())
        }
    }
}
