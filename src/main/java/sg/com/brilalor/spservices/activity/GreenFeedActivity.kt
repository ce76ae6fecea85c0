package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.velvavel.VelvaVelLandingFragment

/**
 * The Green Feed (ScreenRoutes.GREEN_FEED): its stories (and videos, when they are on), opened from
 * Explore's Green Feed tile and the greenfeed deep link.
 */
class GreenFeedActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenFeedActivity_GeneratedInjector).injectGreenFeedActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the feed itself.
        if (savedInstanceState == null) {
            showFragment(this, VelvaVelLandingFragment.newInstance(null))
        }
    }
}
