package app.injection

import sg.com.brilalor.spservices.activity.MoreGreenChallengeActivity
import sg.com.brilalor.spservices.activity.MoreGreenChallengeActivity_GeneratedInjector

/**
 * The Hilt base of MoreGreenChallengeActivity; only that activity may extend it.
 */
abstract class MoreGreenChallengeHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as MoreGreenChallengeActivity_GeneratedInjector).injectMoreGreenChallengeActivity(this as MoreGreenChallengeActivity)
    }
}
