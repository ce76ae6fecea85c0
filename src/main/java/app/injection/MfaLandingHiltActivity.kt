package app.injection

import sg.com.brilalor.spservices.activity.MfaLandingActivity
import sg.com.brilalor.spservices.activity.MfaLandingActivity_GeneratedInjector

/**
 * The Hilt base of MfaLandingActivity; only that activity may extend it.
 */
abstract class MfaLandingHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MfaLandingActivity_GeneratedInjector).injectMfaLandingActivity(this as MfaLandingActivity)
    }
}
