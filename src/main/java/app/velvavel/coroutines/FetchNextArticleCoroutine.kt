/*
 * Moves from selectedArticle to the next article in the current placement's filtered content and
 * opens it. Each success emission works out the position again, so it depends on selectedArticle
 * having been set by an earlier open; a non-success resource posts an error message.
 */
package app.velvavel.coroutines

import androidx.lifecycle.viewModelScope
import app.analytics.TextContent
import app.event.ContentEvent
import kotlinx.coroutines.launch
import app.mapper.toArticleItem
import sg.com.brilalor.spservices.model.resource.ResourceError
import sg.com.brilalor.spservices.model.resource.ResourceV2
import sg.com.brilalor.spservices.viewmodel.velvavel.VelvaVelViewModel

fun VelvaVelViewModel.fetchNextVelvaVelArticle() {
    viewModelScope.launch {
        placementProvider.getPlacements(listOf(currentPlacementType))
            .collect { resource ->
                when (resource) {
                    is ResourceV2.Success -> {
                        val content = resource.data?.firstOrNull()?.content
                            ?.filter { it.creative?.url?.isNotEmpty() == true }
                        // If no item matches selectedArticle, indexOfFirst gives -1, so the next
                        // index is 0 and the first article opens; a null list leaves nextContent
                        // null.
                        val currentIndex = content?.indexOfFirst { it.adId == selectedArticle?.adId } ?: 0
                        // Wraps around to the first article after the last one
                        val nextContent = if (content != null) content.getOrElse(currentIndex + 1)  { content.getOrNull(0) } else null
                        if (nextContent != null) {
                            val nextArticle = nextContent.toArticleItem("", "")
                            selectedArticle = nextArticle
                            mutableArticleOpen.value = ContentEvent(nextArticle)
                        }
                    }
                    else -> {
                        val error = (resource as? ResourceV2.Error)?.error ?: ResourceError()
                        _generalError.value = TextContent(error.message)
                    }
                }
            }
    }
}
