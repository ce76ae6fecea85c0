package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.ExploreFragmentV2

/**
 * Explore (ScreenRoutes.EXPLORE_ACTIVITY): the grid of the app's services and green features, with
 * its promotion banner. Opened from the home tab's More shortcut.
 */
class ExploreActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as ExploreActivity_GeneratedInjector).injectExploreActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the grid itself.
        if (savedInstanceState == null) {
            showFragment(this, ExploreFragmentV2.newInstance())
        }
    }
}
