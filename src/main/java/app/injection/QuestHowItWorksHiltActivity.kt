package app.injection

import sg.com.brilalor.spservices.activity.QuestHowItWorksActivity
import sg.com.brilalor.spservices.activity.QuestHowItWorksActivity_GeneratedInjector

/**
 * The Hilt base of QuestHowItWorksActivity; only that activity may extend it.
 */
abstract class QuestHowItWorksHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as QuestHowItWorksActivity_GeneratedInjector).injectQuestHowItWorksActivity(this as QuestHowItWorksActivity)
    }
}
