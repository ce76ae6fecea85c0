package app.injection

import sg.com.brilalor.spservices.activity.MyTengahMiniAppActivity
import sg.com.brilalor.spservices.activity.MyTengahMiniAppActivity_GeneratedInjector

/**
 * The Hilt base of MyTengahMiniAppActivity; only that activity may extend it.
 */
abstract class MyTengahMiniAppHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MyTengahMiniAppActivity_GeneratedInjector).injectMyTengahMiniAppActivity(this as MyTengahMiniAppActivity)
    }
}
