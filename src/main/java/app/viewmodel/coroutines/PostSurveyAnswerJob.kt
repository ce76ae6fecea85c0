/*
 * Submits one persona survey answer and posts either the returned response data or an error text
 * to the view model's live data.
 */
package app.viewmodel.coroutines

import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswer
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.PersonaViewModel
import app.analytics.TextContent

class PostSurveyAnswerJob(
    private val viewModel: PersonaViewModel,
    private val answer: PersonaSurveyAnswer,
) {
  suspend fun run() {
    when (val resource = viewModel.personaProvider.submitPersonaSurveyAnswer(answer)) {
      is ResourceV2.Success -> viewModel.surveyAnswerResponse.postValue(resource.data!!)
      is ResourceV2.Error -> {
        val error = resource.error
        // A true result from handleError means the error is dealt with there, so no error event is
        // posted.
        if (!viewModel.handleError(error)) {
          // A persona dependency error shows the underlying error description; every other error
          // type shows a fixed TextContent built from a numeric id.
          viewModel.errorEvent.postValue(if (error.type == ResourceError.ErrorType.ERROR_PERSONA_DEPENDENCY_ERROR) {
            TextContent(error.underlyingErrorDescription)
          } else {
            TextContent(2131887227)
          })
        }
      }
      else -> Unit
    }
  }
}
