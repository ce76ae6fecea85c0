package app.injection

import sg.com.brilalor.spservices.activity.PersonaSurveyActivity
import sg.com.brilalor.spservices.activity.PersonaSurveyActivity_GeneratedInjector

/**
 * The Hilt base of PersonaSurveyActivity; only that activity may extend it.
 */
abstract class PersonaSurveyHiltActivity : HiltActivityBase() {

    override fun inject() {
        (generatedComponent() as PersonaSurveyActivity_GeneratedInjector).injectPersonaSurveyActivity(this as PersonaSurveyActivity)
    }
}
