package extensions

import android.view.WindowManager
import app.injection.BaseActivity
import sg.com.brilalor.spservices.activity.ScreenAnnotations

/**
 * Gives the window back its normal chrome after a screen that went full screen (video, onboarding).
 */
fun BaseActivity.resetWindowFlags() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Keeps the window out of screenshots again when its activity is a secure screen (as BaseActivity
 * does on create), after a screen shown over it goes away.
 */
fun BaseActivity.secureWindow() {
    if (javaClass.isAnnotationPresent(ScreenAnnotations.SecureScreen::class.java)) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}
