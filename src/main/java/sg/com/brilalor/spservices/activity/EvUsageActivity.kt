package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ev.EvUsageFragment

/**
 * The EV usage screen (deep link ev/usage).
 */
class EvUsageActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as EvUsageActivity_GeneratedInjector).injectEvUsageActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, EvUsageFragment.newInstance())
        }
    }
}
