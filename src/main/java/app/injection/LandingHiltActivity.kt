package app.injection

import sg.com.brilalor.spservices.activity.LandingActivity
import sg.com.brilalor.spservices.activity.LandingActivity_GeneratedInjector

/**
 * The Hilt base of LandingActivity; only that activity may extend it.
 */
abstract class LandingHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as LandingActivity_GeneratedInjector).injectLandingActivity(this as LandingActivity)
    }
}
