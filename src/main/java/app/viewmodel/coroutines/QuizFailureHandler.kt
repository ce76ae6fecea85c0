package app.viewmodel.coroutines

import app.analytics.TextContent
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel

/**
 * A campaign quiz's completion that the server refused: its message is shown, and the answers are
 * shown unchecked again.
 */
internal class QuizFailureHandler(private val viewModel: CampaignQuizDetailsViewModel) : (ResourceError) -> Unit {

    override fun invoke(error: ResourceError) {
        viewModel.answerItems.postValue(viewModel.answerItems.value?.onEach { it.model.checkImageVisibility = false })
        viewModel._generalError.postValue(TextContent(error.message))
    }
}
