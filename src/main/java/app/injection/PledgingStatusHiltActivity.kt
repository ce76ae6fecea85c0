package app.injection

import sg.com.brilalor.spservices.activity.PledgingStatusActivity
import sg.com.brilalor.spservices.activity.PledgingStatusActivity_GeneratedInjector

/**
 * The Hilt base of PledgingStatusActivity; only that activity may extend it.
 */
abstract class PledgingStatusHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as PledgingStatusActivity_GeneratedInjector).injectPledgingStatusActivity(this as PledgingStatusActivity)
    }
}
