/*
 * Observable flags that control which controls are shown, plus the list of operation modes
 * offered. Each setter stores its flag and notifies its own binding id. The silent, sleep and
 * turbo setters also notify id 25, which they share. Writing the m-prefixed properties directly
 * sends no notification.
 */
package app.fcu.state

import androidx.databinding.BaseObservable
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode

data class FcuUiVisibility(
    var mOperationModes: List<FcuOperationMode>? = null,
    var mShowTemperature: Boolean = false,
    var mShowFanSpeed: Boolean = false,
    var mShowSwing: Boolean = false,
    var mShowSleepMode: Boolean = false,
    var mShowSilentMode: Boolean = false,
    var mShowTurboMode: Boolean = false
) : BaseObservable() {
    // Setters notify data-binding listeners by field id
    fun setShowFanSpeed(showFanSpeed: Boolean) {
        mShowFanSpeed = showFanSpeed
        notifyPropertyChanged(31)
    }

    fun setShowSilentMode(showSilentMode: Boolean) {
        mShowSilentMode = showSilentMode
        notifyPropertyChanged(34)
        // Id 25 is notified by all three mode setters, so anything bound to it is re-read when any
        // of them changes.
        notifyPropertyChanged(25)
    }

    fun setShowSleepMode(showSleepMode: Boolean) {
        mShowSleepMode = showSleepMode
        notifyPropertyChanged(35)
        notifyPropertyChanged(25)
    }

    fun setShowSwing(showSwing: Boolean) {
        mShowSwing = showSwing
        notifyPropertyChanged(36)
    }

    fun setShowTemperature(showTemperature: Boolean) {
        mShowTemperature = showTemperature
        notifyPropertyChanged(37)
    }

    fun setShowTurboMode(showTurboMode: Boolean) {
        mShowTurboMode = showTurboMode
        notifyPropertyChanged(38)
        notifyPropertyChanged(25)
    }

    /** The modes the unit offers; a new list rebinds the mode buttons. */
    var operationModes: List<FcuOperationMode>?
        get() = mOperationModes
        set(value) {
            mOperationModes = value
            // notifyChange tells listeners that every property changed, not just one id.
            notifyChange()
        }
}
