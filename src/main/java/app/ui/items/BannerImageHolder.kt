package app.ui.items

import app.databinding.LayoutCarouselBannerCardImageBinding
import com.bumptech.glide.Glide
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A carousel banner that is only its image (the creative has no title or subtitle).
 */
class BannerImageHolder(private val binding: LayoutCarouselBannerCardImageBinding) : BaseViewHolder(binding.root) {

    override val dataClass: Class<*> get() = CreativeContent::class.java

    override fun bind(data: Any) {
        data as CreativeContent
        binding.imageView.contentDescription = data.name
        Glide.with(binding.imageView).load(data.creative?.url).into(binding.imageView)
    }
}
