package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.TaltaniaRewardsHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.TaltaniaRewardDetailsFragment
import sg.com.brilalor.spservices.fragment.community.TaltaniaRewardsFragment

/**
 * The Taltania partner rewards (ScreenRoutes.TALTANIA_REWARDS_ACTIVITY): the rewards page, or, with
 * the extra RewardID set (a reward card on that page), that reward's details.
 */
@ScreenAnnotations.OverlayScreen
class TaltaniaRewardsActivity : TaltaniaRewardsHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            val rewardId = intent.getStringExtra("sg.com.brilalor.spservices.RewardID")
            if (rewardId != null) {
                showFragment(this, TaltaniaRewardDetailsFragment.newInstance(rewardId) {})
            } else {
                showFragment(this, TaltaniaRewardsFragment.newInstance())
            }
        }
    }
}
