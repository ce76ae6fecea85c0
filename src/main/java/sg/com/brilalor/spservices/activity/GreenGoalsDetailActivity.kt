package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.GreenGoalsDetailHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.susdashboard.RenteBexDetailFragment

/**
 * Green Goals (ScreenRoutes.GREEN_GOALS / GREEN_GOALS_DETAIL_ACTIVITY, deep links rentebex and
 * green_goals): the goals pager of RenteBexDetailFragment, its header under the toolbar.
 */
@ScreenAnnotations.OverlayScreen
class GreenGoalsDetailActivity : GreenGoalsDetailHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, RenteBexDetailFragment.getInstance())
        }
    }
}
