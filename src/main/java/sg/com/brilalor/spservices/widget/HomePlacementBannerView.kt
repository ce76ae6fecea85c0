/*
 * Shows a placement banner with an image, a title, a subtitle and a close button inside a
 * CreativeView. getBindingInflater builds the HomePlacementBinding by hand from
 * layout_home_banner. inflateBinding then hooks the close button to onBtnCloseClicked.
 * setPlacement fills the views from a CreativeContent and stores that content last.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.HomePlacementBinding
import app.util.ImageViewBinder.loadImage
import app.util.ViewUtils.onClick
import app.util.ViewUtils.setVisible
import androidx.core.text.HtmlCompat
import sg.com.brilalor.spservices.R
import sg.com.brilalor.spservices.model.CreativeContent
import app.ui.CreativeView

class HomePlacementBannerView(context: Context, attrs: AttributeSet?) :
    CreativeView<HomePlacementBinding>(context, attrs) {
    /**
     * Optional close callback; when it is null, a click on buttonClose does nothing.
     */
    var onBtnCloseClicked: (() -> Unit)? = null

    override fun getBindingInflater(): (LayoutInflater) -> HomePlacementBinding = inflate@{ inflater ->
        val view = inflater.inflate(R.layout.layout_home_banner, this, false)
        addView(view)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.bannerImage
        // Children are looked up in a fixed order, and missingId is moved to each id just before
        // its lookup. The exception below therefore names the first absent view: a layout lacking
        // bannerTitle reports bannerTitle even if buttonClose is also absent.
        val bannerImage = ViewBindings.findChildViewById<ImageView>(view, R.id.bannerImage)
        if (bannerImage != null) {
            missingId = R.id.bannerSubtitle
            val bannerSubtitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.bannerSubtitle)
            if (bannerSubtitle != null) {
                missingId = R.id.bannerTitle
                val bannerTitle = ViewBindings.findChildViewById<SpTextView>(view, R.id.bannerTitle)
                if (bannerTitle != null) {
                    missingId = R.id.buttonClose
                    val buttonClose = ViewBindings.findChildViewById<ImageView>(view, R.id.buttonClose)
                    if (buttonClose != null) {
                        val root = view as ConstraintLayout
                        return@inflate HomePlacementBinding(
                            root,
                            bannerImage,
                            bannerSubtitle,
                            bannerTitle,
                            buttonClose,
                            root
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun inflateBinding(context: Context) {
        super.inflateBinding(context)
        // Attached after super.inflateBinding returns, and onBtnCloseClicked is read when the
        // click happens, so the callback can be assigned or replaced later.
        binding.buttonClose.onClick { onBtnCloseClicked?.invoke() }
    }

    override fun setPlacement(creativeContent: CreativeContent) {
        loadImage(binding.bannerImage, creativeContent.creative?.source)

        val title = creativeContent.creative?.title ?: ""
        val subtitle = creativeContent.creative?.subtitle ?: ""

        // The branches share three lines between the two texts: a blank title gives the subtitle
        // 3, a blank subtitle gives the title 3, otherwise the title gets 1 and the subtitle 2.
        // Null fields count as blank through the defaults above, and if both texts are blank the
        // first branch wins and shows an empty subtitle.
        when {
            title.isBlank() -> {
                binding.bannerTitle.setVisible(false)

                binding.bannerSubtitle.setVisible(true)
                binding.bannerSubtitle.maxLines = 3
                binding.bannerSubtitle.ellipsize = TextUtils.TruncateAt.END
            }
            subtitle.isBlank() -> {
                binding.bannerSubtitle.setVisible(false)

                binding.bannerTitle.setVisible(true)
                binding.bannerTitle.maxLines = 3
                binding.bannerTitle.ellipsize = TextUtils.TruncateAt.END
            }
            else -> {
                binding.bannerTitle.setVisible(true)
                binding.bannerTitle.maxLines = 1
                binding.bannerTitle.ellipsize = TextUtils.TruncateAt.END

                binding.bannerSubtitle.setVisible(true)
                binding.bannerSubtitle.maxLines = 2
                binding.bannerSubtitle.ellipsize = TextUtils.TruncateAt.END
            }
        }

        // Both texts are set even when their view is hidden; legacy HTML mode turns markup such as
        // bold tags into styled spans.
        binding.bannerTitle.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.bannerSubtitle.text = HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_LEGACY)

        content = creativeContent
    }
}
