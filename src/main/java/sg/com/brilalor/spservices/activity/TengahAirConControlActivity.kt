package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import fcu.model.FcuDeviceInfo
import sg.com.brilalor.spservices.fragment.tengah.TengahAirConControlFragment

/**
 * One air-con unit's controls (ScreenRoutes.TENGAH_AIR_CON_CONTROL_ACTIVITY): the home screen's
 * MyTengah card opens it with the tapped unit under "selected_device".
 */
class TengahAirConControlActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TengahAirConControlActivity_GeneratedInjector).injectTengahAirConControlActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val device = intent.getParcelableExtra<FcuDeviceInfo>(TengahAirConControlFragment.ARG_SELECTED_DEVICE)
            showFragment(this, TengahAirConControlFragment.newInstance(device))
        }
    }
}
