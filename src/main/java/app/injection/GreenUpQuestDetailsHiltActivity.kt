package app.injection

import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity
import sg.com.brilalor.spservices.activity.GreenUpQuestDetailsActivity_GeneratedInjector

/**
 * The Hilt base of GreenUpQuestDetailsActivity; only that activity may extend it.
 */
abstract class GreenUpQuestDetailsHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as GreenUpQuestDetailsActivity_GeneratedInjector).injectGreenUpQuestDetailsActivity(this as GreenUpQuestDetailsActivity)
    }
}
