package app.injection

import sg.com.brilalor.spservices.activity.MyQRCodePremiseSharingActivity
import sg.com.brilalor.spservices.activity.MyQRCodePremiseSharingActivity_GeneratedInjector

/**
 * The Hilt base of MyQRCodePremiseSharingActivity; only that activity may extend it.
 */
abstract class MyQRCodePremiseSharingBase : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MyQRCodePremiseSharingActivity_GeneratedInjector).injectMyQRCodePremiseSharingActivity(this as MyQRCodePremiseSharingActivity)
    }
}
