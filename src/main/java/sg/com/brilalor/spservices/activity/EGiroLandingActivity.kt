package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.EGiroLandingFragment

/**
 * The eGIRO landing (ScreenRoutes.E_GIRO_LANDING_ACTIVITY): opened from the bill services' e-GIRO
 * service, which passes nothing, so the landing takes the selected premise's account.
 */
class EGiroLandingActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EGiroLandingActivity_GeneratedInjector).injectEGiroLandingActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the landing itself.
        if (savedInstanceState == null) {
            showFragment(this, EGiroLandingFragment.newInstance(null, null))
        }
    }
}
