package sg.com.brilalor.spservices.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * The pull-to-refresh container of the landing screens (home, EV landing, campaign landing). The
 * home screen loads a picture into its background through Glide (a CustomViewTarget on this view);
 * the campaign landing through Picasso, this view being the Target that takes the loaded picture
 * as its background (a failed load keeps the background it has); the rest is SwipeRefreshLayout's
 * own behaviour.
 */
class BgSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs), Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        background = BitmapDrawable(resources, bitmap)
    }

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = Unit

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
}
