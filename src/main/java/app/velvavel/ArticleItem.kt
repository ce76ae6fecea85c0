package app.velvavel

/**
 * A Green Feed story (an article-list placement's creative): the card shows its picture, title and
 * subtitle; a tap opens [url] in the article web view, whose share action uses the share fields.
 * [adId] (also [id]) is the placement content's ad id, by which the article web view finds the
 * story again. The descriptions are the card's talkback texts.
 */
class ArticleItem(
    val adId: Long,
    val name: String,
    val url: String,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val imageUrl: String,
    @JvmField val titleDescription: String,
    @JvmField val imageDescription: String,
    val shareTitle: String,
    val shareSubtitle: String,
    val shareUrl: String,
    val isHeader: Boolean = false,
    val isUnread: Boolean = false
) {
    val id: Long get() = adId
}
