package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.SusDashboardHowItWorkHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.susdashboard.SusDashboardHowItWorkFragment

/**
 * How Green Goals work (from the Green Goals toolbar and goal cards); the extra arg_rentebex_id
 * names the goal the user came from.
 */
class SusDashboardHowItWorkActivity : SusDashboardHowItWorkHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            showFragment(this, SusDashboardHowItWorkFragment())
        }
    }
}
