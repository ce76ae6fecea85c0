/*
 * Forwards haptic requests to the wrapped View, acting only on text-handle-move and long-press
 * types; every other type is silently ignored.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticFeedback(val view: View) : HapticFeedback {

    override fun perform(hapticFeedbackType: Int) {
        when (hapticFeedbackType) {
            HapticFeedbackConstants.TEXT_HANDLE_MOVE -> view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            HapticFeedbackConstants.LONG_PRESS -> view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
    }
}
