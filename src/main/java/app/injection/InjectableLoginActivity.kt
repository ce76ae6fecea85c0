package app.injection

import sg.com.brilalor.spservices.activity.LoginActivity
import sg.com.brilalor.spservices.activity.LoginActivity_GeneratedInjector

/**
 * The Hilt base of LoginActivity; only that activity may extend it.
 */
abstract class InjectableLoginActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as LoginActivity_GeneratedInjector).injectLoginActivity(this as LoginActivity)
    }
}
