package app.injection

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the content below the status bar and above the navigation bar, as the content draws behind
 * the system bars; [listener] gets the top inset.
 */
class WindowInsetsPaddingListener(
    private val activity: Activity,
    private val listener: ((Int) -> Unit)?
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        listener?.invoke(bars.top)
        return insets
    }
}
