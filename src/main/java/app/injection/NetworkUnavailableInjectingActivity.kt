package app.injection

import sg.com.brilalor.spservices.activity.NetworkUnavailableActivity
import sg.com.brilalor.spservices.activity.NetworkUnavailableActivity_GeneratedInjector

/**
 * The Hilt base of NetworkUnavailableActivity; only that activity may extend it.
 */
abstract class NetworkUnavailableInjectingActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as NetworkUnavailableActivity_GeneratedInjector).injectNetworkUnavailableActivity(this as NetworkUnavailableActivity)
    }
}
