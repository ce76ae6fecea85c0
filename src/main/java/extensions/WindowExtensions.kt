package extensions

import android.view.WindowManager
import app.injection.BaseActivity

/**
 * Gives the window back its normal chrome after a screen that went full screen (video, onboarding).
 */
fun BaseActivity.resetWindowFlags() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
