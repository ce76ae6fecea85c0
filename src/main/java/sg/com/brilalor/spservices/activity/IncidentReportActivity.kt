package sg.com.brilalor.spservices.activity

import android.os.Bundle
import app.injection.HiltActivityBase
import app.injection.showFragment
import sg.com.brilalor.spservices.fragment.IncidentReportFragment

/**
 * Report an incident with the electricity or gas supply (the report_incident link,
 * ReportIncidentHandler): hosts IncidentReportFragment, then IncidentReportSuccessFragment, which
 * share the activity's IncidentReportViewModel; the thanks screen's OK closes it.
 */
class IncidentReportActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as IncidentReportActivity_GeneratedInjector).injectIncidentReportActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(this, IncidentReportFragment.newInstance())
        }
    }
}
