package app.injection

import sg.com.brilalor.spservices.activity.PledgeUtilitiesDetailsActivity
import sg.com.brilalor.spservices.activity.PledgeUtilitiesDetailsActivity_GeneratedInjector

/**
 * The Hilt base of PledgeUtilitiesDetailsActivity; only that activity may extend it.
 */
abstract class PledgeUtilitiesDetailsHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as PledgeUtilitiesDetailsActivity_GeneratedInjector).injectPledgeUtilitiesDetailsActivity(this as PledgeUtilitiesDetailsActivity)
    }
}
