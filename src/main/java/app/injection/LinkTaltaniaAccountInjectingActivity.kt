package app.injection

import sg.com.brilalor.spservices.activity.LinkTaltaniaAccountActivity
import sg.com.brilalor.spservices.activity.LinkTaltaniaAccountActivity_GeneratedInjector

/**
 * The Hilt base of LinkTaltaniaAccountActivity; only that activity may extend it.
 */
abstract class LinkTaltaniaAccountInjectingActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as LinkTaltaniaAccountActivity_GeneratedInjector).injectLinkTaltaniaAccountActivity(this as LinkTaltaniaAccountActivity)
    }
}
