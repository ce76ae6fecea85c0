package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.GiftsHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.AllInstantRewardsFragment
import sg.com.brilalor.spservices.fragment.community.GiftsFragmentV2

/**
 * The GreenUP rewards (ScreenRoutes.GIFTS_ACTIVITY): the user's vouchers, or, with the extra
 * InstantReward set (the rewards tab's instant rewards "See all"), every instant reward.
 */
@ScreenAnnotations.OverlayScreen
class GiftsActivity : GiftsHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra("sg.com.brilalor.spservices.InstantReward", false)) {
                showFragment(this, AllInstantRewardsFragment.newInstance())
            } else {
                showFragment(this, GiftsFragmentV2.newInstance())
            }
        }
    }
}
