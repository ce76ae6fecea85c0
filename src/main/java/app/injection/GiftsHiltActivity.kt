package app.injection

import sg.com.brilalor.spservices.activity.GiftsActivity
import sg.com.brilalor.spservices.activity.GiftsActivity_GeneratedInjector

/**
 * The Hilt base of GiftsActivity; only that activity may extend it.
 */
abstract class GiftsHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GiftsActivity_GeneratedInjector).injectGiftsActivity(this as GiftsActivity)
    }
}
