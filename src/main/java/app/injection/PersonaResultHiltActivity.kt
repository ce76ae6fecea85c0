package app.injection

import sg.com.brilalor.spservices.activity.PersonaResultActivity
import sg.com.brilalor.spservices.activity.PersonaResultActivity_GeneratedInjector

/**
 * The Hilt base of PersonaResultActivity; only that activity may extend it.
 */
abstract class PersonaResultHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as PersonaResultActivity_GeneratedInjector).injectPersonaResultActivity(this as PersonaResultActivity)
    }
}
