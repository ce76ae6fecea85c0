/*
 * Renders banner carousel content in two layouts: an image-only card when a banner has no title
 * and no subtitle, and a text card otherwise. Callers fill contents directly. Each bind attaches a
 * new click listener holding the item, this adapter and the position, and stores the item as the
 * view's tag.
 */
package app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutCarouselBannerCardBinding
import app.databinding.LayoutCarouselBannerCardImageBinding
import app.ui.items.BannerCardHolder
import app.ui.items.BannerImageHolder
import app.ui.items.BaseViewHolder
import sg.com.brilalor.spservices.model.CreativeContent

class CarouselAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((intent: Intent, message: String, position: Int) -> Unit)? = null
    val contents = mutableListOf<CreativeContent>()

    override fun getItemCount() = contents.size

    /**
     * Returns 0 for image-only cards and 1 for text cards. A null creative counts as having
     * neither text, so it also gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        val c = contents[position]
        return if (c.creative?.title.isNullOrEmpty() && c.creative?.subtitle.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BaseViewHolder
        val content = contents[position]
        h.itemView.setOnClickListener(CarouselClickListener(content, this, position))
        h.bind(content)
        h.itemView.tag = content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            BannerImageHolder(LayoutCarouselBannerCardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            BannerCardHolder(LayoutCarouselBannerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
