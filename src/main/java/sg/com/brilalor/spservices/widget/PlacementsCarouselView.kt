/*
 * Shows a placement's creative contents as swipeable ViewPager pages. Each page's width is a
 * fraction of the pager width, worked out once from dimension resources when the view is built.
 * The first setPlacement call creates a PlacementsPagerAdapter, and every call replaces that
 * adapter's items with the placement's content. getContentNumber returns a content's 1-based
 * position in that placement.
 */
package sg.com.brilalor.spservices.widget

import app.ui.PlacementsPagerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import placements.PlacementPageClickListener
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.model.Placement

class PlacementsCarouselView(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var placement: Placement? = null
    var impressionTracker: ViewImpressionTracker? = null
    var analyticsSource: String? = null
    var pageWidthFraction = 0.7f

    init {
        if (context is Activity) {
            // The fraction is the banner width divided by the screen width minus both horizontal
            // margins. For example, a 300 px banner on a 1080 px screen with 16 px margins gives
            // 300 / 1048, about 0.29, which the clamp below raises to 0.7.
            pageWidthFraction = resources.getDimension(R.dimen.marketing_banner_width) /
                    (context.resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.activity_horizontal_margin) * 2)
        }

        // clamp pageWidthFraction to realistic values
        if (pageWidthFraction < 0.7f) pageWidthFraction = 0.7f
        if (pageWidthFraction > 0.9f) pageWidthFraction = 0.9f
    }

    /**
     * A null placement or null content gives 1, while content that is not in the list makes
     * indexOf return -1, which gives 0.
     */
    fun getContentNumber(content: CreativeContent?): Int = (placement?.content?.indexOf(content) ?: 0) + 1

    var onItemClicked: ((intent: Intent, source: String) -> Unit)? = null

    fun setPlacement(placement: Placement) {
        this.placement = placement
        // impressionTracker and pageWidthFraction are read only here, on the first call, so
        // changing them afterwards does not reach the adapter.
        if (null == adapter) {
            val pagerAdapter = PlacementsPagerAdapter(pageWidthFraction)
            pagerAdapter.impressionTracker = impressionTracker
            pagerAdapter.itemClickListener = PlacementPageClickListener(pagerAdapter, this)
            adapter = pagerAdapter
            pageMargin = resources.getDimensionPixelOffset(R.dimen.activity_vertical_margin)
        }
        // Throws ClassCastException if an adapter of another type was assigned elsewhere.
        val pagerAdapter = adapter as PlacementsPagerAdapter
        val content = this.placement?.content
        pagerAdapter.items.clear()
        if (content != null) {
            pagerAdapter.items.addAll(content)
        }
        pagerAdapter.notifyDataSetChanged()
    }
}
