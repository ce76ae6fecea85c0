package app.injection

import sg.com.brilalor.spservices.activity.PdfViewActivity
import sg.com.brilalor.spservices.activity.PdfViewActivity_GeneratedInjector

/**
 * The Hilt base of PdfViewActivity; only that activity may extend it.
 */
abstract class PdfViewHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as PdfViewActivity_GeneratedInjector).injectPdfViewActivity(this as PdfViewActivity)
    }
}
