/*
 * Holds the home screen's connection state for data binding. setControlUIMode stores it and
 * notifies five binding ids. Writing mControlUIMode directly sends no notification.
 */
package app.fcu.state

import androidx.databinding.BaseObservable

data class FcuHomeUiVisibility(
    var mControlUIMode: FcuConnectionState = FcuConnectionState.DEFAULT
) : BaseObservable() {
    fun setControlUIMode(controlUIMode: FcuConnectionState) {
        mControlUIMode = controlUIMode
        // Data-binding field ids
        notifyPropertyChanged(28)
        notifyPropertyChanged(40)
        notifyPropertyChanged(33)
        notifyPropertyChanged(11)
        notifyPropertyChanged(9)
    }
}
