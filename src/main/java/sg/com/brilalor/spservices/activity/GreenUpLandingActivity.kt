package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.GreenUpLandingHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.GreenUpLaunchFragment
import sg.com.brilalor.spservices.fragment.community.GreenUpTierInfoFragment

/**
 * GreenUP's landing (ScreenRoutes.GREEN_UP_LANDING_ACTIVITY, also ScreenRoutes.greenUpTier): the
 * screen index extra 2 (a plant card of the levels) shows the tiers with the tapped one
 * (GreenUpTierIndex, a tier level); without it, GreenUP's screens as the GreenUP tab shows them.
 */
@ScreenAnnotations.OverlayScreen
class GreenUpLandingActivity : GreenUpLandingHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            val fragment = if (intent.getIntExtra(EXTRA_SCREEN_INDEX, 0) == SCREEN_TIER_INFO) {
                GreenUpTierInfoFragment.newInstance(intent.getIntExtra(EXTRA_TIER_INDEX, -1))
            } else {
                GreenUpLaunchFragment.newInstance()
            }
            showFragment(this, fragment)
        }
    }

    companion object {
        private const val EXTRA_SCREEN_INDEX = "sg.com.brilalor.spservices.ScreenIndex"
        private const val EXTRA_TIER_INDEX = "sg.com.brilalor.spservices.GreenUpTierIndex"
        private const val SCREEN_TIER_INFO = 2
    }
}
