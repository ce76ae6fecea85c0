/*
 * Binds a CreativeContent to the banner card. The title and subtitle go to the two text views, and
 * Glide loads the image from the creative's URL.
 */
package app.ui.items

import app.databinding.LayoutCarouselBannerCardBinding
import com.bumptech.glide.Glide
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A carousel banner card: the creative's image with its title and subtitle.
 */
class BannerCardHolder(private val binding: LayoutCarouselBannerCardBinding) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() = CreativeContent::class.java

    override fun bind(data: Any) {
        // Any item that is not a CreativeContent throws ClassCastException here. bindItem checks
        // the item against dataClass before it calls bind.
        data as CreativeContent
        binding.textViewTitle.text = data.creative?.title
        binding.textViewSubtitle.text = data.creative?.subtitle
        Glide.with(binding.imageView).load(data.creative?.url).into(binding.imageView)
    }
}
