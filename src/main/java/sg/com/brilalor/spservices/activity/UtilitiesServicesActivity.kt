package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.UtilitiesServicesFragment

/**
 * The utilities services hub (ScreenRoutes.UTILITIES_SERVICES_ACTIVITY): opened from the home tab's
 * quick access and the `services` deep link; it shows UtilitiesServicesFragment on its first tab.
 */
class UtilitiesServicesActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as UtilitiesServicesActivity_GeneratedInjector).injectUtilitiesServicesActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, UtilitiesServicesFragment.newInstance(0))
        }
    }
}
