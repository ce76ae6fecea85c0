package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvTncFragment

/**
 * Host of the EV terms and conditions. EvValidateChargerViewModel routes here (ScreenRoutes.MAIN,
 * started for a result) when the EV terms must be accepted before a charger is validated;
 * EvTncFragment finishes it with RESULT_OK once the terms are accepted.
 */
class EvTncActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EvTncActivity_GeneratedInjector).injectEvTncActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the terms screen itself.
        if (savedInstanceState == null) {
            showFragment(this, EvTncFragment.newInstance())
        }
    }
}
