package placements

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.PlacementsPagerAdapter
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.widget.PlacementsCarouselView

/**
 * The click listener of the pages of a placements carousel: a page carries its creative as its
 * tag; a click on a creative with a link passes a view intent of that link, with the carousel's
 * analytics source, to the carousel's onItemClicked.
 */
class PlacementPageClickListener(
    private val adapter: PlacementsPagerAdapter,
    private val carousel: PlacementsCarouselView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val content = view.tag as? CreativeContent ?: return
        if (!adapter.items.contains(content)) return
        val url = content.creative?.url
        if (url.isNullOrEmpty()) return
        carousel.onItemClicked?.invoke(Intent(Intent.ACTION_VIEW, Uri.parse(url)), carousel.analyticsSource ?: "")
    }
}
