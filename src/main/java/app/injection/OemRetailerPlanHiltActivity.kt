package app.injection

import sg.com.brilalor.spservices.activity.OemRetailerPlanActivity
import sg.com.brilalor.spservices.activity.OemRetailerPlanActivity_GeneratedInjector

/**
 * The Hilt base of OemRetailerPlanActivity; only that activity may extend it.
 */
abstract class OemRetailerPlanHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as OemRetailerPlanActivity_GeneratedInjector).injectOemRetailerPlanActivity(this as OemRetailerPlanActivity)
    }
}
