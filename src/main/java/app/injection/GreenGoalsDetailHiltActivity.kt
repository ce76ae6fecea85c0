package app.injection

import sg.com.brilalor.spservices.activity.GreenGoalsDetailActivity
import sg.com.brilalor.spservices.activity.GreenGoalsDetailActivity_GeneratedInjector

/**
 * The Hilt base of GreenGoalsDetailActivity; only that activity may extend it.
 */
abstract class GreenGoalsDetailHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenGoalsDetailActivity_GeneratedInjector).injectGreenGoalsDetailActivity(this as GreenGoalsDetailActivity)
    }
}
