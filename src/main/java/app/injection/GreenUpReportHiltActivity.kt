package app.injection

import sg.com.brilalor.spservices.activity.GreenUpReportActivity
import sg.com.brilalor.spservices.activity.GreenUpReportActivity_GeneratedInjector

/**
 * The Hilt base of GreenUpReportActivity; only that activity may extend it.
 */
abstract class GreenUpReportHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenUpReportActivity_GeneratedInjector).injectGreenUpReportActivity(this as GreenUpReportActivity)
    }
}
