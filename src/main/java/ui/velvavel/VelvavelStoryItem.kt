/*
 * List item holding an article and its click callback. Header articles use the header layout.
 */
package ui.velvavel

import android.view.View
import app.velvavel.ArticleItem
import app.binding.ListItem
import sg.com.brilalor.spservices.R

class VelvavelStoryItem(
    @JvmField val story: ArticleItem,
    @JvmField val storyClickCallback: (ArticleItem) -> Unit
) : ListItem {
    override fun getViewType(): Int {
        return when {
            story.isHeader -> R.layout.item_velvavel_story_header
            else -> R.layout.item_velvavel_story
        }
    }

    /**
     * Empty, so the view stays as inflated.
     */
    override fun bindView(rootView: View) {
    }
}
