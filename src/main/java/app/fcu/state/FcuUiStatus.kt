/*
 * Observable state of a unit's controls for data binding: power, mode, temperature, fan speed,
 * swing, sleep, silent and turbo. Each field sits in an m-prefixed property, and a setter or
 * property writes it and then notifies one binding id. Turbo and silent have two paths: the set
 * functions act only on a real change and invoke the optional callback, while the apply functions
 * always store and notify. Defaults come from FcuStatus constants, with temperature starting at
 * 25.
 */
package app.fcu.state

import androidx.databinding.BaseObservable
import fcu.model.FcuStatus
import sg.com.brilalor.spservices.model.tengah.FcuOperationMode
import sg.com.brilalor.spservices.model.tengah.FcuSwingSetting

data class FcuUiStatus(
    var mOn: Boolean = false,
    var mOperationMode: FcuOperationMode = FcuStatus.DEFAULT_OPERATION_MODE,
    var mTemperature: Int = 25,
    var mFanSpeed: String = FcuStatus.DEFAULT_FAN_SPEED.value,
    var mSwingOn: Boolean = false,
    var mSleepModeOn: Boolean = false,
    var mSilentModeOn: Boolean = false,
    var mTurboModeOn: Boolean = false,
    val onSwingChanged: ((newValue: Boolean) -> Unit)? = null,
    val onSleepChanged: ((newValue: Boolean) -> Unit)? = null,
    val onSilentChanged: ((newValue: Boolean) -> Unit)? = null,
    val onTurboChanged: ((newValue: Boolean) -> Unit)? = null
) : BaseObservable() {
    // Setters notify data-binding listeners by field id
    fun setOn(on: Boolean) {
        mOn = on
        notifyPropertyChanged(20)
    }

    fun setFanSpeed(fanSpeed: String) {
        mFanSpeed = fanSpeed
        notifyPropertyChanged(12)
    }

    fun setSwingOn(swingSetting: FcuSwingSetting) {
        // Only FULL counts as on; every other swing setting stores false.
        mSwingOn = swingSetting == FcuSwingSetting.FULL
        notifyPropertyChanged(45)
    }

    fun setTurboModeOn(turboModeOn: Boolean) {
        // If the value is unchanged, nothing happens: no callback and no notification.
        if (mTurboModeOn != turboModeOn) {
            mTurboModeOn = turboModeOn
            // The callback runs after the new value is stored and before listeners are notified.
            onTurboChanged?.invoke(turboModeOn)
            notifyPropertyChanged(47)
        }
    }

    fun setSilentModeOn(silentModeOn: Boolean) {
        // Same rule as turbo: an unchanged value neither calls back nor notifies.
        if (mSilentModeOn != silentModeOn) {
            mSilentModeOn = silentModeOn
            onSilentChanged?.invoke(silentModeOn)
            notifyPropertyChanged(41)
        }
    }

    // The fields as the control screen's view model sets them from a reported status; each
    // notifies its binding field. applySilentMode and applyTurboMode change the mode without
    // calling back, so no command is sent.
    var operationMode: FcuOperationMode
        get() = mOperationMode
        set(value) {
            mOperationMode = value
            notifyPropertyChanged(21)
        }

    var temperature: Int
        get() = mTemperature
        set(value) {
            mTemperature = value
            notifyPropertyChanged(46)
        }

    var sleepModeOn: Boolean
        get() = mSleepModeOn
        set(value) {
            mSleepModeOn = value
            notifyPropertyChanged(42)
        }

    fun applySilentMode(silentModeOn: Boolean) {
        // Unlike setSilentModeOn, this notifies even when the value is unchanged.
        mSilentModeOn = silentModeOn
        notifyPropertyChanged(41)
    }

    fun applyTurboMode(turboModeOn: Boolean) {
        mTurboModeOn = turboModeOn
        notifyPropertyChanged(47)
    }
}
