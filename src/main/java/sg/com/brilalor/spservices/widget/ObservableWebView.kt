/*
 * WebView that reports vertical scroll direction: a larger new top offset calls onScrollDown and a
 * smaller one calls onScrollUp, while horizontal-only scrolls call neither.
 */
package sg.com.brilalor.spservices.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {

    var onScrollDown: (() -> Unit)? = null
    var onScrollUp: (() -> Unit)? = null
    private var onScrollChanged: ((Int, Int, Int, Int) -> Unit)? = null

    /** Calls [listener] with every scroll's new and old offsets. */
    fun setOnScrollChanged(listener: (Int, Int, Int, Int) -> Unit) {
        onScrollChanged = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        when {
            t > oldt -> onScrollDown?.invoke()
            t < oldt -> onScrollUp?.invoke()
        }

        // Runs after the direction callbacks, on every scroll, including those where the vertical
        // offset is unchanged.
        onScrollChanged?.invoke(l, t, oldl, oldt)
    }
}
