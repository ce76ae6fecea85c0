package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.GreenUpReportHiltActivity
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.community.GreenUpReportLandingFragment

/**
 * The GreenUP report (ScreenRoutes.GREEN_UP_REPORT_ACTIVITY), opened from the GreenUP tab's report
 * banner and the greenscore deep link.
 */
@ScreenAnnotations.OverlayScreen
class GreenUpReportActivity : GreenUpReportHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment is restored by the system.
        if (savedInstanceState == null) {
            showFragment(this, GreenUpReportLandingFragment.newInstance())
        }
    }
}
