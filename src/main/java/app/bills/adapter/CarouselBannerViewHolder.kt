/*
 * Binds a carousel banner row: the item's image creatives, click callback and impression tracker
 * go, with this holder's lifecycle owner, to the auto-sliding banner view.
 */
package app.bills.adapter

import androidx.lifecycle.LifecycleOwner
import databinding.ItemPayTabCarousalBannerBinding
import app.ui.items.BaseViewHolder
import app.payment.model.CarousalBannerItem
import sg.com.brilalor.spservices.widget.home.CarouselBannerAutoSlidingView

internal class CarouselBannerViewHolder(
    private val binding: ItemPayTabCarousalBannerBinding,
    private val lifecycleOwner: LifecycleOwner
) : BaseViewHolder(binding.view as CarouselBannerAutoSlidingView) {

    override val dataClass: Class<*> get() {
        return CarousalBannerItem::class.java
    }

    override fun bind(data: Any) {
        data as CarousalBannerItem
        (binding.secondaryView as CarouselBannerAutoSlidingView).run {
            // The lifecycle owner comes from the constructor and not from the item, so every
            // banner this holder binds uses the same owner.
            bindCreatives(
                imageCreatives = data.data.imageCreatives,
                lifecycleOwner = lifecycleOwner,
                onItemClicked = data.data.onItemClicked,
                impressionTracker = data.data.impressionTracker
            )
        }
    }
}
