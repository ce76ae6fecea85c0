package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.tengah.TengahServicingFragment

/**
 * MyTengah servicing appointments of the selected premise's cooling account: the deep link
 * `ccs/fcu_appointments` (TengahServicingUriHandler) opens it.
 */
class TengahServicingActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TengahServicingActivity_GeneratedInjector).injectTengahServicingActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, TengahServicingFragment.newInstance())
        }
    }
}
