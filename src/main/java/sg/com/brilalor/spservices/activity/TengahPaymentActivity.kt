package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.fcu.state.DeviceType
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.tengah.TengahResidentPaymentFragment

/**
 * MyTengah payments (ScreenRoutes.ACTIVITY_TENGAH_PAYMENT_ACTIVITY): the mini app's cooling payment
 * and warranty rows and the consent dialog open it with the int extra "service_option", a
 * DeviceType ordinal (ICU: indoor cooling units' payment; EWS: extended warranty and servicing).
 */
class TengahPaymentActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TengahPaymentActivity_GeneratedInjector).injectTengahPaymentActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val option = DeviceType.values().getOrElse(intent.getIntExtra(EXTRA_SERVICE_OPTION, 0)) { DeviceType.ICU }
            showFragment(this, TengahResidentPaymentFragment.newInstance(option))
        }
    }

    companion object {
        private const val EXTRA_SERVICE_OPTION = "service_option"
    }
}
