package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.PledgingStatusHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.PledgingStatusFragment

/**
 * The pledge challenge status (ScreenRoutes.PLEDGING_STATUS_ACTIVITY and PLEDGE_DETAILS), opened by the
 * pledge push notifications, after joining the pledge and from the usage card's smiley details; the
 * extra PremiseId preselects that premise.
 */
class PledgingStatusActivity : PledgingStatusHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, PledgingStatusFragment.newInstance(intent?.getStringExtra(EXTRA_PREMISE_ID).orEmpty()))
        }
    }

    private companion object {
        const val EXTRA_PREMISE_ID = "sg.com.brilalor.spservices.PremiseId"
    }
}
