package app.injection

import sg.com.brilalor.spservices.activity.WebViewActivity
import sg.com.brilalor.spservices.activity.WebViewActivity_GeneratedInjector

/**
 * The Hilt base of WebViewActivity; only that activity may extend it.
 */
abstract class WebViewHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as WebViewActivity_GeneratedInjector).injectWebViewActivity(this as WebViewActivity)
    }
}
