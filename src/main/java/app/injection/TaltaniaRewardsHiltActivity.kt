package app.injection

import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity
import sg.com.brilalor.spservices.activity.TaltaniaRewardsActivity_GeneratedInjector

/**
 * The Hilt base of TaltaniaRewardsActivity; only that activity may extend it.
 */
abstract class TaltaniaRewardsHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as TaltaniaRewardsActivity_GeneratedInjector)
            .injectTaltaniaRewardsActivity(this as TaltaniaRewardsActivity)
    }
}
