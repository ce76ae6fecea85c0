package app.injection

import sg.com.brilalor.spservices.activity.GreenUpLandingActivity
import sg.com.brilalor.spservices.activity.GreenUpLandingActivity_GeneratedInjector

/**
 * The Hilt base of GreenUpLandingActivity; only that activity may extend it.
 */
abstract class GreenUpLandingHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenUpLandingActivity_GeneratedInjector).injectGreenUpLandingActivity(this as GreenUpLandingActivity)
    }
}
