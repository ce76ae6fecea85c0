package app.injection

import sg.com.brilalor.spservices.activity.MainActivity
import sg.com.brilalor.spservices.activity.MainActivity_GeneratedInjector

/**
 * The Hilt base of MainActivity; only that activity may extend it.
 */
abstract class MainHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
    }
}
