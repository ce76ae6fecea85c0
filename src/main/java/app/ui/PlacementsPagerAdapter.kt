/*
 * Supplies ViewPager pages for a list of CreativeContent. Each page is inflated, captioned, given
 * its image, tagged with its content and registered with the impression tracker. It is removed and
 * unregistered when destroyed. All pages share itemClickListener and the fixed pageWidth.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import app.util.ImageViewBinder
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.core.ViewImpressionTracker
import sg.com.brilalor.spservices.model.CreativeContent
import sg.com.brilalor.spservices.widget.SpTextView

/** The adapter used to manage the displays of the sliding images. */
class PlacementsPagerAdapter(val pageWidth: Float) : PagerAdapter() {

	/** The data objects used to populate the placements. */
	val items: ArrayList<CreativeContent> = ArrayList()

	/** The impression tracker to help measure impressions. */
	var impressionTracker: ViewImpressionTracker? = null

	/** Used to dispatch the click events coming from the displays. */
	var itemClickListener: View.OnClickListener? = null

	override fun getCount(): Int {
		return items.size
	}

	/**
	 * Every page takes the same fraction of the pager's width; 0.8, for example, leaves part of
	 * the next page visible.
	 */
	override fun getPageWidth(position: Int): Float {
		return pageWidth
	}

	/**
	 * Pages are keyed by their own root view, which is what instantiateItem returns.
	 */
	override fun isViewFromObject(view: View, instance: Any): Boolean {
		return view == instance
	}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val contents = LayoutInflater.from(container.context)
			.inflate(R.layout.item_placement, container, false)
		// A missing image or caption id throws with its resource name instead of returning a
		// half-built page.
		val image = ViewBindings.findChildViewById<ImageView>(contents, R.id.imageViewPromo)
			?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.imageViewPromo))
		val caption = ViewBindings.findChildViewById<SpTextView>(contents, R.id.textViewContent)
			?: throw NullPointerException("Missing required view with ID: " + contents.resources.getResourceName(R.id.textViewContent))
		val layout = contents as RelativeLayout
		impressionTracker?.trackView(layout)
		layout.setOnClickListener(itemClickListener)
		caption.text = items[position].creative?.title
		container.addView(layout)
		ImageViewBinder.loadImage(image, items[position].creative?.source)
		// CarouselImpressionListener reads this tag to build its event. The description below is
		// formatted with position + 1, so position 0 passes 1.
		layout.tag = items[position]
		// Describe each page for accessibility.
		layout.contentDescription = layout.context.getString(2131891371, position + 1)
		return layout
	}

	override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
		container.removeView(view as View)
		// Untracked after removal so the tracker stops watching a view that has left the pager.
		impressionTracker?.untrackView(view)
	}

}
