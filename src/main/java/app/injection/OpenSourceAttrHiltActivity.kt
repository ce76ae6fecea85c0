package app.injection

import sg.com.brilalor.spservices.activity.OpenSourceAttrActivity
import sg.com.brilalor.spservices.activity.OpenSourceAttrActivity_GeneratedInjector

/**
 * The Hilt base of OpenSourceAttrActivity; only that activity may extend it.
 */
abstract class OpenSourceAttrHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as OpenSourceAttrActivity_GeneratedInjector).injectOpenSourceAttrActivity(this as OpenSourceAttrActivity)
    }
}
