package extensions

import android.graphics.Color
import app.injection.BaseActivity

/**
 * Lets the screen's content show through the status bar (screens whose header runs to the top).
 */
@Suppress("DEPRECATION")
fun BaseActivity.transparentStatusBar() {
    window.statusBarColor = Color.TRANSPARENT
}
