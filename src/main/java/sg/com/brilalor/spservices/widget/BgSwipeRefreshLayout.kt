package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh container of the landing screens (home, EV landing, campaign landing). The
 * home screen loads a picture into its background through Glide (a CustomViewTarget on this view);
 * the rest is SwipeRefreshLayout's own behaviour.
 */
class BgSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs)
