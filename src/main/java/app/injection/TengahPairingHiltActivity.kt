package app.injection

import sg.com.brilalor.spservices.activity.TengahPairingActivity
import sg.com.brilalor.spservices.activity.TengahPairingActivity_GeneratedInjector

/**
 * The Hilt base of TengahPairingActivity; only that activity may extend it.
 */
abstract class TengahPairingHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TengahPairingActivity_GeneratedInjector).injectTengahPairingActivity(this as TengahPairingActivity)
    }
}
