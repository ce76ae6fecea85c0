package app.injection

import sg.com.brilalor.spservices.activity.SusDashboardHowItWorkActivity
import sg.com.brilalor.spservices.activity.SusDashboardHowItWorkActivity_GeneratedInjector

/**
 * The Hilt base of SusDashboardHowItWorkActivity; only that activity may extend it.
 */
abstract class SusDashboardHowItWorkHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as SusDashboardHowItWorkActivity_GeneratedInjector).injectSusDashboardHowItWorkActivity(this as SusDashboardHowItWorkActivity)
    }
}
