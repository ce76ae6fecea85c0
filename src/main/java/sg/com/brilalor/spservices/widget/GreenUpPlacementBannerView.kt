package sg.com.brilalor.spservices.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.squareup.picasso.Picasso
import sg.com.brilalor.spservices.model.CreativeContent

/**
 * A GreenUP promotion banner: the picture of a placement's creative. A tap hands the intent that
 * opens the creative's link (with the tracking category as an extra) to the click listener.
 */
class GreenUpPlacementBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }
    private var creative: CreativeContent? = null
    private var trackCategory: String? = null
    private var onViewClicked: ((Intent) -> Unit)? = null

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            val link = creative?.creative?.url
            val listener = onViewClicked
            if (!link.isNullOrBlank() && listener != null) {
                listener(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra(EXTRA_TRACK_CATEGORY, trackCategory))
            }
        }
    }

    /** Shows the creative's picture (nothing for a creative without one). */
    fun setPlacement(content: CreativeContent?) {
        creative = content
        contentDescription = content?.creative?.title ?: content?.name
        val url = content?.creative?.source
        if (url.isNullOrBlank()) {
            imageView.setImageDrawable(null)
        } else {
            Picasso.get().load(url).into(imageView)
        }
    }

    /** The analytics category that the opened link is tracked under. */
    fun setTrackCategory(category: String) {
        trackCategory = category
    }

    fun setOnViewClicked(listener: (Intent) -> Unit) {
        onViewClicked = listener
    }

    companion object {
        const val EXTRA_TRACK_CATEGORY = "sg.com.brilalor.spservices.TrackCategory"
    }
}
