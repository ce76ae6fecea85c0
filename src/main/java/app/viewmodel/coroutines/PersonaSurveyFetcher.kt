/*
 * Fetches a persona survey and posts its data to survey on success. On error, it posts the error
 * message to submitEvent only when handleError returns false.
 */
package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.PersonaViewModel

internal suspend fun PersonaViewModel.getPersonaSurvey(type: String, personaId: String) {
    when (val result = personaProvider.getPersonaSurvey(type, personaId)) {
        is ResourceV2.Success -> survey.postValue(result.data!!)
        is ResourceV2.Error -> if (!handleError(result.error)) {
            submitEvent.postValue(TextContent(result.error.message))
        }
    }
}
