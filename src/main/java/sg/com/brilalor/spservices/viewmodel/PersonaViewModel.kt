/*
 * Holds the persona survey state as public MutableLiveData that the screen sets and observes
 * directly: the survey, the submitted answer response, a raw response body, and submit, error and
 * completion events. Two preference strings, the quiz share URLs and the app name prefix, are read
 * once at construction.
 */
package sg.com.brilalor.spservices.viewmodel

import androidx.lifecycle.MutableLiveData
import app.analytics.TextContent
import app.domain.AppStateProvider
import app.repository.PersonaRepository
import app.viewmodel.coroutines.ViewModelDependencies
import okhttp3.ResponseBody
import sg.com.brilalor.spservices.core.FeatureToggleManager
import sg.com.brilalor.spservices.model.persona.PersonaSurvey
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse

class PersonaViewModel(
    vmInjectionWrapper: ViewModelDependencies,
    val personaProvider: PersonaRepository,
    private val appConfigManager: AppStateProvider,
    featureToggleManager: FeatureToggleManager
) : BaseViewModel(vmInjectionWrapper) {

    val survey = MutableLiveData<PersonaSurvey>()

    val submitEvent = MutableLiveData<TextContent>()

    val surveyAnswerResponse = MutableLiveData<PersonaSurveyAnswerResponse>()

    val errorEvent = MutableLiveData<TextContent>()

    val responseBody = MutableLiveData<ResponseBody>()

    val completeEvent = MutableLiveData<TextContent>()

    /**
     * Read once at construction; a later change to this preference needs a new view model instance
     * to take effect.
     */
    val personalityQuizShareUrls =
        appConfigManager.preferences.readString("share_socialmedia_urls_feature_personality_quiz")

    /**
     * Read with readString once when the view model is created.
     */
    val appNamePrefix =
        appConfigManager.preferences.readString("community_config_app_name_prefix")
}
