package app.mapper

import app.velvavel.ArticleItem
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A Green Feed story from an article-list placement's content: the creative's page [url], title,
 * subtitle, picture (source) and share link; the card's talkback texts are given.
 */
fun CreativeContent.toArticleItem(titleDescription: String, imageDescription: String): ArticleItem {
    val creative = creative
    return ArticleItem(
        adId = adId,
        name = name ?: "",
        url = creative?.url ?: "",
        title = creative?.title ?: "",
        subtitle = creative?.subtitle ?: "",
        imageUrl = creative?.source ?: "",
        titleDescription = titleDescription,
        imageDescription = imageDescription,
        shareTitle = creative?.title ?: "",
        shareSubtitle = creative?.subtitle ?: "",
        shareUrl = creative?.sharedUrl ?: ""
    )
}
