package app.injection

import sg.com.brilalor.spservices.activity.LeafRevampRewardsActivity
import sg.com.brilalor.spservices.activity.LeafRevampRewardsActivity_GeneratedInjector

/**
 * The Hilt base of LeafRevampRewardsActivity; only that activity may extend it.
 */
abstract class HiltBaseActivityFour : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as LeafRevampRewardsActivity_GeneratedInjector).injectLeafRevampRewardsActivity(this as LeafRevampRewardsActivity)
    }
}
