/*
 * Finds the article whose ad id matches the given metadata in the current placement's content,
 * opens it, and signals navigation when there are others. Each emission of the placement flow is
 * handled: a success updates selectedArticle and the article-open event, and any other resource
 * posts an error message.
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
import app.databinding.call
import app.model.velvavel.VelvaVelMetaData

fun VelvaVelViewModel.fetchVelvaVelArticle(adTarget: VelvaVelMetaData) {
    viewModelScope.launch {
        placementProvider.getPlacements(listOf(currentPlacementType))
            .collect { resource ->
                when (resource) {
                    is ResourceV2.Success -> {
                        // Only the first placement is read, and items without a non-empty creative
                        // URL are dropped before matching, so an article without one is never
                        // opened.
                        val articles = resource.data?.firstOrNull()?.content
                            ?.filter { it.creative?.url?.isNotEmpty() == true }
                        if (articles != null) {
                            val content = articles.firstOrNull { it.adId == adTarget.articleId }
                            if (content != null) {
                                val article = content.toArticleItem("", "")
                                selectedArticle = article
                                mutableArticleOpen.value = ContentEvent(article)
                                // Navigation is signalled only when the filtered list holds at
                                // least two articles, so there is another one to move to.
                                if (articles.size > 1) {
                                    mutableNavigation.call()
                                }
                            }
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
